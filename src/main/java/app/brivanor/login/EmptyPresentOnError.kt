/*
 * Replaces any stream error with a default MemberRegisterPresent so the zipped login stream
 * continues.
 */
package app.brivanor.login

import com.torlanix.data.model.brivanor.MemberRegisterPresent
import io.reactivex.functions.Function

object EmptyPresentOnError : Function<Throwable, MemberRegisterPresent> {
    override fun apply(it: Throwable): MemberRegisterPresent = MemberRegisterPresent()
}
