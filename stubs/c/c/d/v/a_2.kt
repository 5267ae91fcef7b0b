// Stand-in for obfuscated library code that no registry serves: the value that both activities
// hand to c.c.d.k.b.a_2.a.
package c.c.d.v

object a_2 {
    val a = Any()
}
