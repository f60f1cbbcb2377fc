package testsupport

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule

/** The texts that the Compose content of the screens shown now carries (none while nothing is composed). */
object ComposeTexts {
    fun of(rule: ComposeTestRule): List<String> =
        runCatching { rule.onAllNodes(isRoot()).fetchSemanticsNodes() }.getOrNull().orEmpty().flatMap { texts(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
