package app.zenmetix

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ShopRun

/**
 * J83 LINE account binding: the shop's LINE official account comes from the server (the stand-in);
 * a failed answer ends the flow without a value.
 */
@RunWith(RobolectricTestRunner::class)
class LineOAChannelInfoFlowTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun emitsTheShopsLineOfficialAccount() = runBlocking {
        // shop 1: the shop of ny_config.properties and stubs/server/shop.json
        val info = LineOAChannelInfoFlow(1).asFlow().toList().single()
        assertEquals("API0001", info.ReturnCode)
        assertEquals("Torlanix Tea House", info.Data.ChannelName)
        assertEquals("https://line.example/add/torlanix", info.Data.AddFriendUrl)
    }

    @Test
    fun anErrorAnswerEmitsNothing() = runBlocking {
        assertTrue(LineOAChannelInfoFlow(99).asFlow().toList().isEmpty())
    }
}
