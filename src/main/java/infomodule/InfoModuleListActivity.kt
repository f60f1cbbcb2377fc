/*
 * Lists one kind of info-module entry in a plain ListView. The type and the title come from the
 * intent. The shop's frontend list is fetched through Rx, filtered to that type and mapped to
 * two-line rows. A tap resolves the entry's URL to an in-app screen or a web view. The
 * subscription lives in a CompositeDisposable that onDestroy clears.
 */
package infomodule

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.navigation2.Navigator
import com.torlanix.data.model.frontend.FrontendListReturnCode
import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList
import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList
import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import config.NyConfig
import content.ContentType
import crash.CrashReporter
import deeplink.DeepLinkRegistry
import io.reactivex.disposables.CompositeDisposable
import rx.RxHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The shop's articles, albums or videos (the type the side menu asks for, scheme_infomodule_list): their
 * titles and dates; a tap opens the entry's page.
 */
class InfoModuleListActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a type extra, the screen lists articles.
        val type = intent.getStringExtra(ARG_TYPE) ?: ContentType.Article.name
        // The action bar title falls back to the type name, such as Article.
        title = intent.getStringExtra(ARG_TITLE) ?: type
        val list = ListView(this)
        setContentView(list)
        // A failed fetch is only reported to CrashReporter, so the list stays empty.
        disposables.add(
            RxHelper.applySchedulers(TorlaNixApiClient.INSTANCE.frontendService.getFrontendList(AppConfig.INSTANCE.getShopId(), 0, 50))
                .subscribe({ response ->
                    val entries = response.Data.orEmpty().filter { it.TypeDef.equals(type, true) }
                    // The items are mapped from the filtered entries, so each row's position also
                    // indexes its entry, which the click listener relies on.
                    val items = entries.map { toItem(type, it) }
                    // simple_list_item_2 has two text lines. getView sets both from the item,
                    // because ArrayAdapter alone would fill text1 from toString.
                    list.adapter = object : ArrayAdapter<ModuleListItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
                        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                            super.getView(position, convertView, parent).apply {
                                findViewById<TextView>(android.R.id.text1).text = items[position].title
                                findViewById<TextView>(android.R.id.text2).text = items[position].description
                            }
                    }
                    // The tapped position picks the entry whose link opens, and a null Url is
                    // passed on as an empty string.
                    list.setOnItemClickListener { _, _, position, _ -> open(entries[position].Url.orEmpty()) }
                }, { CrashReporter.report(it) })
        )
    }

    private fun toItem(type: String, entry: FrontendListReturnCode.Frontend): ModuleListItem {
        // A missing DateTime leaves the date null. Otherwise timeLong is formatted as
        // year/month/day, slash-separated, in the device locale and zone.
        val date = entry.DateTime?.let { SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(it.timeLong)) }
        // The type name picks the data class: Album and Video get their own, and anything else is
        // built as an article. Only the video keeps the entry's Url, as its ClipLink.
        return when (type) {
            ContentType.Album.name -> ModuleListItem(AlbumModuleDataList().apply { Id = entry.Id; Title = entry.Title; PublishDate = date; Type = type })
            ContentType.Video.name -> ModuleListItem(VideoModuleDataList().apply {
                Id = entry.Id; Title = entry.Title; ClipLink = entry.Url; PublishedDate = date; Type = type
            })
            else -> ModuleListItem(ArticleModuleDataList().apply { Id = entry.Id; Title = entry.Title; PublishedDate = date; Type = type })
        }
    }

    /** A shop link opens its screen in the app, any other its web page. */
    private fun open(url: String) {
        DeepLinkRegistry.resolver?.resolve(url)?.execute(this)
            ?: Navigator.openWebViewWithControls(this, if (url.startsWith("/")) NyConfig.getServerScheme() + "://" + AppConfig.getWebHost() + url else url, false)
    }

    override fun onDestroy() {
        // Disposing before super stops a pending response from calling back into the destroyed
        // list.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The callers put the type and the action bar title under these keys, so the strings must
     * match theirs exactly.
     */
    companion object {
        const val ARG_TYPE = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.Type"
        const val ARG_TITLE = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider.ActionbarTitle"
    }
}
