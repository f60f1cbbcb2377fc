/*
 * Locates a saved photo in shared storage. getPicturesPath builds the app's folder under Pictures,
 * and findPhotoUri asks MediaStore for an image with a given display name in that folder,
 * returning its content Uri or null.
 */
package app.zenmetix

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import config.AppConfig

fun getPicturesPath(): String {
    return "Pictures/${AppConfig.AppSettingsInstance.getStorageFolder()}"
}

/**
 * The RELATIVE_PATH column used in the query needs Android Q or later, hence the API requirement.
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun findPhotoUri(contentResolver: ContentResolver, photoName: String): Uri? {
    // 查詢圖庫中的圖片
    val projection = arrayOf(MediaStore.Images.Media._ID)
    val selection = "${MediaStore.Images.Media.RELATIVE_PATH}=? AND ${MediaStore.Images.Media.DISPLAY_NAME}=?"
    // The trailing slash is part of the matched value, so storage folder "Demo" is matched as
    // "Pictures/Demo/".
    val selectionArgs = arrayOf("${getPicturesPath()}/", photoName)
    contentResolver.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        null
    )?.use { cursor ->
        if (cursor.count < 1) {
            // With no matching row the result is null; use still closes the cursor on this early
            // return.
            return null
        }
        // If several images share the name, only the first row is used.
        cursor.moveToFirst()

        // 獲取該圖片的Uri
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val id = cursor.getLong(idColumn)
        // The row id is appended to the images collection Uri to give that image's content Uri.
        return ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            id
        )
    }
    // Reached only when query returns a null cursor.
    return null
}
