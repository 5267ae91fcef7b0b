// Stand-in for obfuscated library code that no registry serves: the call that both activities make
// in onCreate. It does nothing here.
package c.c.d.k.b

object a_2 {
    fun a(value: Any) {
    }
}
