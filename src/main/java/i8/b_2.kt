/*
 * One shared instance sits in field a, and b() reads the host afresh on each call.
 */
package i8

/**
 * The name some DTOs reach the community's image host under: b_2.a.b() is ApiHost.current.baseUrl().
 */
class b_2 private constructor() {

    fun b(): String = ApiHost.current.baseUrl()

    companion object {
        @JvmField
        val a = b_2()
    }
}
