/*
 * Lets the user fill in or edit a produced course's basic information and send it through the
 * activity-scoped ProduceCourseViewModel. The course id comes from the activity intent or the
 * navigation arguments, and 0 means a new course. Tapping the cover starts a chain: storage
 * permission, then camera permission, then a Matisse pick (request code 1), then a CropImage crop;
 * the cropped file path ends up in coverPath. Submitting checks the form and sets either
 * createInfo or editBasicInfo on the view model. Observers of addResult, editBasicResult and
 * courseInfo then update the loading state, the form and the intent extras.
 */
package cn.renneno.music.ui.produce

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.ListItemBinding
import cn.renneno.music.binding.ProduceCourseBinding
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.network.bean.AddProduceCourseBean
import cn.renneno.music.network.bean.CreateInfoBean
import cn.renneno.music.network.bean.EditBasicInfoBean
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.utils.FileUriUtil
import cn.renneno.music.utils.FileUtil
import cn.renneno.music.utils.GlideImageLoader
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.loadFile
import com.theartofdev.edmodo.cropper.CropImage
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.fragment_produce_edit_info.*
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import java.io.File

@RuntimePermissions
class ProduceEditInfoFragment : Fragment() {

    init {
        // Runs in the constructor, so every new instance records the page view, including one the
        // system recreates.
        trackPageView("编辑课程信息")
    }

    /**
     * Scoped to the host activity, so other fragments of the same activity share this state; that
     * is how nameInput, descInput and coverUrl reach this screen.
     */
    private val viewModel: ProduceCourseViewModel by activityViewModels()

    /**
     * Assigned in onActivityCreated from the already inflated view; reading it before then throws
     * because it is lateinit.
     */
    private lateinit var binding: ProduceCourseBinding

    // Storage is granted first, then the camera permission is asked before picking
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun checkSDAndPickPhoto() {
        PermissionDialogs.requestPermission(requireActivity(), Manifest.permission.CAMERA) {
            requestCameraPermission()
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun openImagePicker() {
        // Only one image can be chosen, and the camera may be used instead of the gallery; the
        // authority string must match a FileProvider declared for the app. Request code 1 is the
        // one onActivityResult checks before starting the crop.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .showSingleMediaType(true)
            .countable(false)
            .maxSelectable(1)
            .spanCount(3)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "cn.renneno.music.fileprovider"
                )
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.5f)
            .autoHideToolbarOnSingleTap(true)
            .imageEngine(GlideImageLoader())
            .forResult(1)
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    fun showRationaleForCamera(request: PermissionRequest) {
        // Proceeds at once without showing any explanation, so the system permission prompt
        // appears directly.
        request.proceed()
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    fun onCameraNeverAskAgain() {
        // The activity?.let guard skips the toast if the fragment is no longer attached when the
        // callback fires.
        activity?.let {
            Toast.makeText(it, "已拒绝相机权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show()
        }
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraDenied() {
        activity?.let {
            Toast.makeText(it, "获取相机权限失败", Toast.LENGTH_SHORT).show()
        }
    }

    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showRationaleForStorage(request: PermissionRequest) {
        request.proceed()
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageNeverAskAgain() {
        activity?.let {
            Toast.makeText(it, "已拒绝存储权限，并不再询问，请在设置中打开", Toast.LENGTH_SHORT).show()
        }
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStorageDenied() {
        activity?.let {
            Toast.makeText(it, "获取存储权限失败", Toast.LENGTH_SHORT).show()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the codes to the two-argument overload, which picks the matching annotated method
        // for the granted, denied or never-ask-again case.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick (any result other than RESULT_OK) does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val mSelected = Matisse.obtainPathResult(data)
            // maxSelectable(1) means only the first path is used; an empty list starts no crop.
            if (mSelected.size > 0) {
                // The crop keeps a fixed 10:9 frame and asks for a 750 by 680 output. Starting it
                // with this fragment sends the result back here under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(FileUriUtil.toUri(requireContext(), File(mSelected[0])))
                    .setFixAspectRatio(true)
                    .setAspectRatio(10, 9)
                    .setRequestedSize(750, 680)
                    .start(requireContext(), this)
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked because both the success and error
            // branches use it.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // The cropped path is kept in three places: the binding keyword, the preview, and
                // coverPath for upload. A path that cannot be resolved shows a toast instead.
                FileUtil.getFilePathFromUri(requireContext(), result.uri)?.let {
                    binding.setKeyword(it)
                    binding.cover.loadFile(File(it))
                    viewModel.coverPath.value = it
                } ?: context?.let {
                    Toast.makeText(it, "获取图片失败", Toast.LENGTH_SHORT).show()
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A crop error is only logged; the user sees no message and the cover stays
                // unchanged.
                result.error.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the view, and the binding
        // is created from it later.
        return inflater.inflate(
            R.layout.fragment_produce_edit_info,
            container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = ProduceCourseBinding.bind(requireView())
        // getIntExtra never returns null, so when the activity has an intent its "id" extra
        // (default 0) is used. The navigation arguments are read only when there is no activity or
        // intent.
        val position = (this@ProduceEditInfoFragment.activity?.intent?.getIntExtra("id", 0)
            ?: arguments?.let { ProduceEditInfoFragmentArgs.fromBundle(it).id } ?: 0)
        // Same precedence as position, but the default is true, so a missing extra makes the
        // screen editable.
        val editable = (this@ProduceEditInfoFragment.activity?.intent?.getBooleanExtra(
            "editable",
            true
        )
            ?: arguments?.let { ProduceEditInfoFragmentArgs.fromBundle(it).editable } ?: true)
        binding.position = position
        // True for a new course or an editable one. The crowd and target screens receive this flag
        // as well.
        binding.isSelected = (position == 0 || editable)
        toolbar.setNavigationOnClickListener { requireActivity().supportFinishAfterTransition() }
        val moreItem = toolbar.menu?.findItem(R.id.more)
        // The detail link only makes sense for an existing course, so it is hidden while the id is
        // 0.
        moreItem?.isVisible = binding.position != 0
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.more) {
                // binding.position is read at click time, so after a create succeeds the link
                // points at the new course id.
                UrlRouter.handleUrl(requireActivity(), "renrevel://detail/single_course/" + binding.position)
            }
            // Returning true marks every menu click as handled, not only clicks on the more item.
            true
        }
        binding.checked.setOnClickListener {
            // Both buttons follow the checkbox, so neither can be used until it is checked.
            binding.checked.isChecked = !binding.checked.isChecked
            binding.submitButton.setEnabled(binding.checked.isChecked)
            binding.confirmButton.setEnabled(binding.checked.isChecked)
        }
        binding.name.setOnClickListener {
            // Nothing opens until prices has a value. The tag keeps the raw price and the text
            // shows it with one decimal; for example 12.5 shows as "¥12.5" and 9.96 as "¥10.0".
            viewModel.prices.value?.let { prices ->
                AlertDialog.Builder(requireContext()).setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        R.layout.item_string,
                        prices
                    )
                ) { _, which ->
                    binding.name.tag = prices[which]
                    binding.name.text = "¥%.1f".format(prices[which])
                }.show()
            }
        }
        binding.cover.setOnClickListener {
            // On a read-only screen the cover cannot be changed, so the permission chain is not
            // started.
            if (editable) {
                PermissionDialogs.requestPermission(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    requestStoragePermission()
                }
            }
        }
        binding.submitButton.setOnClickListener {
            // Only a screen opened with id 0 needs a cover. The check reads coverUrl, not the
            // locally cropped coverPath.
            if (position == 0) {
                if (viewModel.coverUrl.value.isNullOrEmpty()) {
                    context?.let {
                        Toast.makeText(
                            it,
                            "请上传封面图",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return@setOnClickListener
                }
            }
            // The checks run in order and stop at the first blank field with its own toast.
            // isBlank treats text made only of spaces as empty, and the values are trimmed when
            // the request is built.
            if (name.text.toString().isBlank()) {
                context?.let {
                    Toast.makeText(
                        it,
                        "请填写歌曲名称",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@setOnClickListener
            }
            if (author.text.toString().isBlank()) {
                context?.let {
                    Toast.makeText(
                        it,
                        "请填写歌手名称",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@setOnClickListener
            }
            if (price.text.toString().isBlank()) {
                context?.let {
                    Toast.makeText(
                        it,
                        "请选择价格",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@setOnClickListener
            }
            if (crowd.text.toString().isBlank()) {
                context?.let {
                    Toast.makeText(
                        it,
                        "请填写适用人群",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@setOnClickListener
            }
            if (target.text.toString().isBlank()) {
                context?.let {
                    Toast.makeText(
                        it,
                        "请填写学习目标",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return@setOnClickListener
            }
            // The branch uses binding.position, which changes to the created id after a successful
            // create, so a later submit on the same screen takes the edit branch.
            if (binding.position == 0) {
                viewModel.createInfo.value =
                    CreateInfoBean(
                        title = name.text.toString().trim(),
                        photo = viewModel.coverUrl.value!!,
                        singer = author.text.toString()
                            .trim(),
                        price = price.tag.toString(),
                        user_like = crowd.text.toString()
                            .trim(),
                        learning_target = target.text.toString()
                            .trim()
                    )
            } else {
                // Arguments are positional: the id first, then the title, cover URL, singer, price
                // tag, crowd and target. The cover and price may be null here.
                viewModel.editBasicInfo.value =
                    EditBasicInfoBean(
                        binding.position,
                        name.text.toString().trim(),
                        viewModel.coverUrl.value,
                        author.text.toString()
                            .trim(),
                        price.tag?.toString(),
                        crowd.text.toString()
                            .trim(),
                        target.text.toString()
                            .trim()
                    )
            }
        }
        binding.desc.setOnClickListener {
            // Sends the current text and the editable flag on to the crowd screen. While the
            // screen is editable, the text in desc is set from viewModel.nameInput in the observer
            // below.
            findNavController().navigate(
                ProduceEditInfoFragmentDirections.actionToCrowd(
                    binding.desc.text.toString(),
                    binding.isSelected
                )
            )
        }
        binding.inputEdit.setOnClickListener {
            // Works like desc but for the target screen; inputEdit is set from
            // viewModel.descInput.
            findNavController().navigate(
                ProduceEditInfoFragmentDirections.actionToTarget(
                    binding.inputEdit.text.toString(),
                    binding.isSelected
                )
            )
        }
        binding.coverButton.setOnClickListener {
            findNavController().navigate(
                ProduceEditInfoFragmentDirections.actionOnly()
            )
        }
        binding.confirmButton.setOnClickListener {
            // If submit() returns null, the click does nothing. Every click attaches another
            // observer, bound to this fragment's lifecycle, to whatever submit() returns.
            viewModel.submit()?.observe(this, Observer { dataState ->
                if (dataState.dataState.status == Status.LOADED) {
                    Toast.makeText(requireContext(), "提交成功", Toast.LENGTH_SHORT).show()
                    // Setting courseId to its own value still notifies its observers, so
                    // anything derived from the id runs again after a successful submit.
                    viewModel.courseId.value = viewModel.courseId.value
                } else if (dataState.dataState.status == Status.ERROR) {
                    Toast.makeText(requireContext(), dataState.dataState.msg, Toast.LENGTH_SHORT)
                        .show()
                }
            })
        }
        binding.price.setOnClickListener {
            val view = ListItemBinding.inflate(LayoutInflater.from(requireActivity()))
            // The dialog uses the bottom-sheet style, and tapping its title view closes it.
            val dialog = AlertDialog.Builder(requireActivity(), R.style.BottomSheetDialog)
                .setView(view.root)
                .create()
            view.titleView.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
        binding.time.setOnClickListener {
            // The protocol address is added as the url query value of the app's web route.
            UrlRouter.handleUrl(
                requireActivity(),
                "renrevel://web/site?url=" + Api.courseProtocolUrl
            )
        }
        // On a read-only screen the nameInput and descInput observers are never added, so desc and
        // inputEdit keep only what setData fills in.
        if (editable) {
            // Observed only to keep these sources active
            viewModel.prices.observe(this, Observer {
            })
            viewModel.coverUrl.observe(this, Observer {
            })
            viewModel.nameInput.observe(this, Observer {
                binding.desc.setText(it)
            })
            viewModel.descInput.observe(this, Observer {
                binding.inputEdit.setText(it)
            })
        }
        // LOADING shows the spinner, and LOADED or ERROR hides it again.
        viewModel.addResult.observe(this, Observer {
            if (it.dataState.status == Status.LOADING) {
                loading.visibility = View.VISIBLE
            } else if (it.dataState.status == Status.LOADED) {
                loading.visibility = View.GONE
                val item: AddProduceCourseBean? = it.data
                // A missing result or missing datas gives id 0.
                val courseId = item?.datas ?: 0
                // The extras are rewritten because onActivityCreated reads the intent first. If
                // the fragment is recreated, it then reopens as the created course in read-only
                // mode and does not show a blank new form.
                this@ProduceEditInfoFragment.activity?.intent?.putExtra(
                    "id",
                    courseId
                )
                this@ProduceEditInfoFragment.activity?.intent?.putExtra("editable", false)
                // Updating position and isSelected makes the open screen read-only for the new id,
                // without reloading it.
                binding.position = courseId
                binding.isSelected = false
                val moreItem =
                    toolbar.menu?.findItem(R.id.more)
                moreItem?.isVisible = true
            } else if (it.dataState.status == Status.ERROR) {
                loading.visibility = View.GONE
                // An error with no message hides the spinner and shows nothing.
                it.dataState.msg?.let { message ->
                    context?.let { context ->
                        Toast.makeText(
                            context,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        viewModel.editBasicResult.observe(this, Observer {
            if (it.dataState.status == Status.LOADING) {
                loading.visibility = View.VISIBLE
            } else if (it.dataState.status == Status.LOADED) {
                loading.visibility = View.GONE
                // A successful edit locks the form and the intent extra just as a create does, but
                // the id does not change.
                this@ProduceEditInfoFragment.activity?.intent?.putExtra("editable", false)
                binding.isSelected = false
            } else if (it.dataState.status == Status.ERROR) {
                loading.visibility = View.GONE
                it.dataState.msg?.let { message ->
                    context?.let { context ->
                        Toast.makeText(
                            context,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
        // Only LOADED fills the form; loading and error states for the course details are ignored
        // here.
        viewModel.courseInfo.observe(this, Observer {
            if (it.dataState.status == Status.LOADED) {
                binding.setData(it.data?.list)
            }
        })
        viewModel.gistResult.observe(this, Observer { items ->
        })
        // A new course (position 0) has nothing to load, so courseId is left unset.
        if (position != 0) {
            // Any observer of courseId in the view model reacts to this value; here it is the
            // existing course's id.
            viewModel.courseId.value = position
        }
    }

}
