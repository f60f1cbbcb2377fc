/*
 * Runs UnbindTransferContinuation with a logged-in member and a view model over a real
 * MemberCardRepository. Afterwards it reads card state back through the repository. In the success
 * case the ware card's 80 points move to the selected tea card and the ware card ends up unbound.
 * In the refusal case the source equals the target, so nothing is transferred, an error state is
 * set, and the card stays bound.
 */
package app.membercard

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.member.MemberHelper
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ShopRun

/**
 * J80 member-card manager: removing a card first moves its points to the chosen card, then unbinds
 * it (against the stand-in); a refused transfer leaves the card bound.
 */
@RunWith(RobolectricTestRunner::class)
class UnbindTransferContinuationTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    private lateinit var repo: MemberCardRepository
    private lateinit var viewModel: MemberCardManagerViewModel
    private val teaCard = MemberCardItem("TC0001234", "TC0001234", "Tea Club card", isSelected = true)
    private val warePoints = BigDecimal(80)
    private val wareCard = MemberCardItem("TW0005678", "TW0005678", "Teaware Club card", point = warePoints)

    /**
     * A fresh repository and view model are built for each test, so one test's LiveData values
     * never reach the next.
     */
    @Before
    fun logIn() {
        ShopRun.logIn()
        repo = MemberCardRepository(MemberHelper(ApplicationProvider.getApplicationContext()))
        viewModel = MemberCardManagerViewModel(repo)
    }

    /**
     * single() throws unless exactly one card comes back, and !! fails on a missing detail or
     * point.
     */
    private suspend fun points(code: String) = repo.cardsDetail(listOf(code)).data!!.single().point!!.toInt()

    /**
     * orEmpty makes a member with no cards count as not bound.
     */
    private suspend fun bound(code: String) = repo.personalInfo()!!.membershipCards.orEmpty().any { it.membershipCardCode == code }

    @Test
    fun movesThePointsThenUnbindsTheCard() = runBlocking {
        // Read before the transfer, so the check stays relative to whatever balance the shop
        // starts with. For example, 120 before must become 200 after.
        val before = points("TC0001234")
        viewModel.selectCard(teaCard)
        UnbindTransferContinuation(false, viewModel, wareCard).run()
        // Work posted to the main looper is run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle()

        // BigDecimal.equals also compares scale, so a returned 80.00 would not equal
        // BigDecimal(80).
        assertEquals(warePoints, viewModel.transferPointSuccess.value.value!!.transferPoint)
        assertEquals(before + 80, points("TC0001234"))
        assertEquals(false, bound("TW0005678"))
    }

    @Test
    fun aRefusedTransferKeepsTheCard() = runBlocking {
        // points can't move from a card to itself: the server refuses, so the unbind never runs
        viewModel.selectCard(teaCard)
        UnbindTransferContinuation(false, viewModel, teaCard).run()
        shadowOf(Looper.getMainLooper()).idle()

        // On refusal no success value is set, but resultState carries the outcome.
        assertNull(viewModel.transferPointSuccess.value.value)
        assertNotNull(viewModel.resultState.value)
        assertEquals(true, bound("TC0001234"))
    }
}
