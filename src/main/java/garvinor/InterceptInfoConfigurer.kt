/*
 * Sets the intercept condition to ReturnFalseLambda, which always answers false.
 */
package garvinor

import intercept.InterceptInfoBuilder

internal object InterceptInfoConfigurer : (InterceptInfoBuilder) -> Unit {
    override fun invoke(info: InterceptInfoBuilder) {
        info.interceptInfo.condition = ReturnFalseLambda
    }
}
