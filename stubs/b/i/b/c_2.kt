// Stand-in for obfuscated library code that no registry serves: the call that both activities make
// with themselves in onCreate. It does nothing here.
package b.i.b

import android.app.Activity

object c_2 {
    fun I(activity: Activity) {
    }
}
