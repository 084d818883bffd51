/*
 * Hosts the course-production navigation graph. onCreate first copies deep-link query values into
 * intent extras, then sets the layout. Next it registers KeepStateFragmentNavigator with the host
 * fragment's NavController, and only after that sets the graph. Up navigation is handed to the
 * same controller.
 */
package cn.renneno.music.ui.produce

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.plusAssign
import cn.renneno.music.R
import cn.renneno.music.utils.KeepStateFragmentNavigator

class ProduceCourseActivity : AppCompatActivity() {

    private fun handleIntent(intent: Intent) {
        intent.apply {
            val action: String? = action
            val data: Uri? = data

            if (Intent.ACTION_VIEW == action) {
                // For "?id=12&editable=false" this gives id 12 and editable false. A missing or
                // non-numeric id gives 0. A missing editable gives true, and any value other than
                // "true" (ignoring case) gives false.
                putExtra("id", data?.getQueryParameter("id")?.toIntOrNull() ?: 0)
                putExtra("editable", data?.getQueryParameter("editable")?.toBoolean() ?: true)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController =
            supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!
                .findNavController()
        return navController.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the layout and graph are set up, so the extras are already in the intent
        // when destinations start.
        handleIntent(intent)

        setContentView(R.layout.activity_produce_course)

        // setup custom navigator
        val navigator = KeepStateFragmentNavigator(
            this,
            supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.childFragmentManager,
            R.id.my_nav_host_fragment
        )
        // Added before setGraph on the next line, so the graph is set only after this navigator is
        // in the provider.
        supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.findNavController().navigatorProvider += navigator

        supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment)!!.findNavController().setGraph(R.navigation.nav_graph_produce_course)
    }
}
