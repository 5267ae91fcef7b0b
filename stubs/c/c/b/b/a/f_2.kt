// Stand-in for obfuscated ad library code that no registry serves: the banner size that the
// activities give to AdView.adSize.
package c.c.b.b.a

class f_2 private constructor() {
    companion object {
        val h = f_2()
    }
}
