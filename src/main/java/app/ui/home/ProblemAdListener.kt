package app.ui.home

import k8.c_2
import k8.l_2

/**
 * Reports each outcome to onResult: false from g, true from o.
 */
class ProblemAdListener(private val onResult: (Boolean) -> Unit) : c_2() {
    override fun g(error: l_2) {
        onResult(false)
    }
    override fun o() {
        onResult(true)
    }
}
