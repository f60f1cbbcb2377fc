/*
 * Sets a Compose column as the ComposeView's content: the work's title in bold, then its staff
 * name and its text. A null title still gives an empty bold line, while a null staff name or text
 * is left out together with its top padding. Calling this again replaces the earlier content.
 */
package com.torlanix.staffboarddetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import z6.StaffBoardItem

/** Draws the summary page of a work of the newer template: its title, its staff member and text. */
fun ComposeView.renderStaffBoardSummary(work: StaffBoardItem) {
    setContent {
        MaterialTheme {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(work.title.orEmpty(), style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold)
                work.staffName?.let { Text(it, style = MaterialTheme.typography.body2, modifier = Modifier.padding(top = 4.dp)) }
                work.content?.let { Text(it, style = MaterialTheme.typography.body1, modifier = Modifier.padding(top = 12.dp)) }
            }
        }
    }
}
