/*
 * Shows one PDF file full screen. The path comes from the "file" extra and the toolbar title from
 * the "title" extra, both set by the download list. The toolbar's navigation button finishes the
 * activity.
 */
package cn.renneno.music.ui.my.download

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import cn.renneno.music.R
import com.github.barteksc.pdfviewer.PDFView
import java.io.File

class PdfOriginActivity : AppCompatActivity() {

    private fun onNavigationClick(v: View) {
        supportFinishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer_menu)

        findViewById<AppCompatTextView>(R.id.actionbar_title).text = intent.getStringExtra("title")
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(View.OnClickListener { v -> onNavigationClick(v) })

        // Pages swipe sideways, and with pageFling on, a fling moves one page. Viewing starts at
        // page 0, annotations are not drawn, and no password is given.
        val file = intent.getStringExtra("file")
        // The builder options are applied in this chain, and load() is called last.
        findViewById<PDFView>(R.id.pdfView).fromFile(File(file))
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFling(true)
                .load()
    }
}
