/*
 * Shows a fullscreen dialog with the authorization certificate for an order whose id arrives in
 * the arguments bundle. CertificateViewModel loads the certificate, and its live data feeds the
 * data binding that renders it. Saving reads that live data and acts only once loading is done and
 * the storage write permission is granted. Sharing captures the rendered image view as a bitmap,
 * derives a thumbnail and passes both to ShareUtil. saveFile downloads a URL through Glide on the
 * IO dispatcher and copies it into an external storage folder.
 */
package cn.renneno.music.ui.my.authorized

import android.Manifest
import android.media.ThumbnailUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.binding.CertificateBinding
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.network.bean.CertificateBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.utils.FileUtil
import cn.renneno.music.utils.ImageUtils
import cn.renneno.music.utils.StorageUtils
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permissions.dispatcher.PermissionRequest

class MyAuthorizedCertificateFragment : DialogFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so the loaded certificate outlives
     * configuration changes.
     */
    private val viewModel: CertificateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen theme stops the dialog from appearing as a small floating window.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_certificate, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = CertificateBinding.bindView(view)
        // Null when the fragment is built without newInstance, in which case nothing is loaded and
        // the binding stays empty.
        val orderId = arguments?.getString("order_id")
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // never writes to a stale binding.
        viewModel.certificateLiveData.observe(viewLifecycleOwner) { showCertificate(binding, it) }
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(this::onBackClick)
        requireView().findViewById<MaterialButton>(R.id.save).setOnClickListener(this::onSaveClick)
        // The root view is passed along because sharing needs its width for the thumbnail size and
        // also hands it to ShareUtil.
        requireView().findViewById<MaterialButton>(R.id.share).setOnClickListener { this.onShareClick(view, it) }
        if (orderId != null) {
            viewModel.loadCertificate(orderId)
        }
    }

    private fun onSaveClick(view: View) {
        // Clicks while loading, after a failed load, or when the certificate has no datas do
        // nothing.
        if (viewModel.certificateLiveData.value?.dataState?.status == Status.LOADED) {
            viewModel.certificateLiveData.value?.data?.datas?.let {
                PermissionDialogs.requestPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    downloadCertificate(it)
                }
            }
        }
    }

    private fun onShareClick(rootView: View, view: View) {
        val image = requireView().findViewById<AppCompatImageView>(R.id.image)
        val captureView = ImageUtils.captureView(image)
        // On a 1080-pixel-wide screen the thumbnail width is 270, and a 700x1000 capture gives a
        // height of 270*1000/700 = 385, then 384 after rounding.
        val maxAvailableWidth = Math.max(rootView.width / 4, 120)
        // keep the aspect ratio, height rounded down to a multiple of 4
        val extractThumbnail = ThumbnailUtils.extractThumbnail(
            captureView,
            maxAvailableWidth,
            maxAvailableWidth * captureView.height / captureView.width / 4 * 4
        )
        val shareUtil = ShareUtil()
        // The Chinese text names the app and says the user received an authorized sheet music
        // certificate.
        val noteSharedContent =
            "我在" + resources.getString(com.umeng.umzid.R.string.app_name) + "上获得了一份正版乐谱授权证书啦～"
        shareUtil.shareImageWithBoard(
            requireActivity(),
            noteSharedContent,
            null,
            captureView,
            extractThumbnail,
            true,
            false,
            rootView
        )
    }

    private fun showCertificate(binding: CertificateBinding, certificate: ResponseData<CertificateBean>) {
        binding.setCertificate(certificate.data)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    fun saveFile(url:String) {
        // If no external directory is returned, nothing happens and no toast is shown.
        StorageUtils.getExternalStorageDir(requireContext(), "Notely/Images")?.let {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The last path segment becomes the file name, so ".../abc" is saved as
                    // "abc.jpg" while ".../a.png" keeps its name.
                    var fileName = url.substringAfterLast('/')
                    if (fileName.indexOf('.') == -1) {
                        fileName = "$fileName.jpg"
                    }
                    val destFile = File(it, fileName)
                    // get() blocks until the download finishes, which is why this runs on the IO
                    // dispatcher.
                    val srcFile = Glide.with(requireContext())
                        .downloadOnly()
                        .load(url)
                        .submit()
                        .get()
                    FileUtil.copyFile(srcFile.absolutePath, destFile.absolutePath)
                    FileUtil.scanFile(requireContext(), destFile)
                    // Toasts must be shown on the main thread, so each result hops back to
                    // Dispatchers.Main.
                    lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, "图片保存在SD卡Notely/Images目录", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show()
                    }
                    e.printStackTrace()
                }
            }
        }
    }

    // lets the pending permission request go on
    fun handlePermissionRequest(request: PermissionRequest) {
        request.proceed()
    }

    companion object Factory {
        /**
         * Stores the id under the "order_id" key that onViewCreated reads back.
         */
        fun newInstance(order_id: String): DialogFragment {
            val args = Bundle()
            args.putString("order_id", order_id)
            val fragment = MyAuthorizedCertificateFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
