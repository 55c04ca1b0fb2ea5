/*
 * Lists the files reported by FileListViewModel in a two-column grid and lets the user select,
 * download, delete or open them. Loading starts in initData through requestFileList. The
 * fileListLive observer then rebuilds the images list and calls requestPlay once per entry, and
 * the playLive answer fills in that entry's downloadPath. Selection is kept in each bean's
 * isChoose flag, while the header label text serves as the mode marker that selectAllOrDeselectAll
 * and thumb taps compare against. Download, delete and open requests go through the view model
 * with a loading dialog shown, and the matching observers hide it and report the outcome in a
 * snackbar or by starting ImageShowActivity.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device.image

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.evderel.dvr.dvrcompanionapp.ui.device.ImageShowActivity
import com.google.android.material.snackbar.Snackbar
import app.ui.binding.RefreshListBinding
import app.device.detail.handlers.FileListViewModel
import app.ui.device.image.list.DeleteClickHandler
import app.ui.device.image.list.FinishClickHandler
import app.ui.device.image.list.RefreshListener
import app.ui.device.image.list.DownloadClickHandler
import app.ui.device.image.list.SelectAllClickHandler
import app.ui.device.image.list.SpacingItemDecoration
import app.ui.device.image.list.StillImageAdapter
import app.util.SnackbarHelper
import app.dialog.TitleDialogFragment
import app.ext.clickDelay
import app.ext.isConnected

class StillImageActivity : BaseViewBindingActivity<FileListViewModel, RefreshListBinding>() {
    /**
     * Backing list handed to the adapter; being a val, it is cleared and refilled by the
     * fileListLive observer rather than replaced, and playLive results are matched against its
     * entries.
     */
    private val images = mutableListOf<VideoImageListBean>()

    /**
     * The click callback dispatches on the tapped view's id: the card opens the download dialog
     * for that single item, and the radio button only recounts the selection.
     */
    val adapter: StillImageAdapter by lazy {
        StillImageAdapter(images) { view, item ->
            when (view.id) {
                R.id.cv_base -> showDownloadConfirm(item)
                R.id.radio -> updateSelectionState()
                R.id.v_click_item -> {
                    // A thumb tap toggles selection only while the header label reads the
                    // selection-mode string. Otherwise it opens the image, but only after the view model confirms
                    // the file exists; existLive reports the result.
                    if (getString(R.string.text_select_all) == activityBinding.ilBase.tvSelect.text.toString()) {
                        item.isChoose = !item.isChoose
                        updateSelectionState()
                        adapter.notifyDataSetChanged()
                    } else {
                        // The loading dialog stays up until ResultObserver kind 1 receives the
                        // existence result and hides it.
                        loadingFragment(true)
                        (mViewModel as FileListViewModel).checkFilesExist(listOf(item))
                    }
                }
            }
        }
    }

    private val activityBinding: RefreshListBinding
        get() = binding

    override fun getViewBinding(): RefreshListBinding = RefreshListBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        activityBinding.ilBase.icon.run {
            visibility = View.VISIBLE
            clickDelay(FinishClickHandler(this@StillImageActivity))
        }

        activityBinding.ilBase.tvSelect.apply {
            // The header starts on the mark text, which selectAllOrDeselectAll compares against to
            // choose between selecting and clearing all, and which the fileListLive observer
            // restores after each load.
            text = getString(R.string.mark)
            visibility = View.VISIBLE
            clickDelay(SelectAllClickHandler(this@StillImageActivity))
        }
        activityBinding.ilBottom.ivShare.clickDelay(DownloadClickHandler(this))
        activityBinding.ilBottom.ivDelete.clickDelay(DeleteClickHandler(this))
        // The spinner is switched on before the first request so it shows during the initial load;
        // the fileListLive observer switches it off.
        activityBinding.srlRefresh.isRefreshing = true
        activityBinding.srlRefresh.setOnRefreshListener(RefreshListener(this))

        activityBinding.ilBase.tvTitle.text = getString(R.string.select_files_to_download)

        activityBinding.list.apply {
            adapter = this@StillImageActivity.adapter
            val gridLayoutManager = GridLayoutManager(context, 2)
            addItemDecoration(SpacingItemDecoration(this))
            layoutManager = gridLayoutManager
        }

        // First load; its result arrives on fileListLive.
        getFileList()
    }

    /**
     * Passes 200 to requestFileList as given; the answer is delivered through fileListLive, not
     * returned.
     */
    private fun getFileList() {
        (mViewModel as FileListViewModel).requestFileList(200)
    }

    override fun initObserver() {
        super.initObserver()
        (mViewModel as FileListViewModel).run {
            // Runs for each list the view model posts. The spinner stops even for a null list, in
            // which case images keeps its old contents but the header and bottom bar are still
            // reset.
            fileListLive.observe(this@StillImageActivity) { list ->
                activityBinding.srlRefresh.isRefreshing = false
                list?.run {
                    images.clear()
                    // Because images was just cleared and is filled in order, images[index] is the
                    // bean added on this step, so each file gets exactly one requestPlay call
                    // whose answer comes back on playLive.
                    mapIndexed { index, videoDvrBean ->
                        images.add(
                            VideoImageListBean(
                                videoDvrBean.name, videoDvrBean.path, null, videoDvrBean.size.toString(), videoDvrBean.type, false, false, null
                            )
                        )
                        (mViewModel as FileListViewModel).requestPlay(images[index])
                    }
                    list.toString()
                }
                adapter.notifyDataSetChanged()
                activityBinding.run {
                    ilBase.tvSelect.text = getString(R.string.mark)
                    clBottom.visibility = View.GONE
                    info.titleText.apply {
                        // The empty-files notice shows only when images ends up empty, for example
                        // after a list of 0 entries.
                        val notShow = images.size < 1
                        text = getString(R.string.not_show_dvr_files)
                        visibility = if (notShow) View.VISIBLE else View.GONE
                    }
                }
            }

            // Hides the loading dialog raised by showDownloadConfirm, then summarises the per-file
            // results.
            downloadLive.observe(this@StillImageActivity) { list ->
                loadingFragment(false)
                list?.run {
                    if (isEmpty()) {
                        SnackbarHelper.showSnackbar(activityBinding.root, getString(R.string.dismss), Snackbar.LENGTH_SHORT)
                    } else {
                        // entries whose file name is "-1"
                        val failed = filter {
                            it.fileName == "-1"
                        }
                        // With 5 results of which 2 have file name "-1", successCount is 3, which
                        // is neither 0 nor 5, so the mixed message reports 3 done and 2 failed; 5
                        // failures would give the all-failed text and 0 failures the all-done
                        // text.
                        val successCount = size - failed.size
                        val message = if (successCount == 0) {
                            "${failed.size} File ${getString(R.string.dl)},${getString(R.string.fds)}!"
                        } else if (successCount == size) {
                            "${size} File ${getString(R.string.fdl)}"
                        } else {
                            "${size - failed.size} File ${getString(R.string.fdl)},${failed.size} File ${getString(R.string.dl)} ${getString(R.string.fds)}"
                        }
                        SnackbarHelper.showSnackbar(activityBinding.root, message, 0)
                    }
                }
            }
            playLive.observe(this@StillImageActivity) { bean ->
                bean?.run {
                    // Every image equal to the pair's first value gets the second value as its
                    // downloadPath; a null second becomes the text "null" through toString.
                    images.mapIndexed { _, videoDvrBean ->
                        if (first == videoDvrBean) {
                            videoDvrBean.downloadPath = second.toString()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // Delete and existence results share one observer class, told apart by the kind
            // number.
            deleteLive.observe(this@StillImageActivity, ResultObserver(0, this@StillImageActivity))
            existLive.observe(this@StillImageActivity, ResultObserver(1, this@StillImageActivity))
        }
    }

    override fun initViewModel(): FileListViewModel = getActivityScopeViewModel(FileListViewModel::class.java)

    // kind 0 handles the delete result, kind 1 the existence check before opening an image
    private class ResultObserver<T>(private val kind: Int, private val owner: Any) : Observer<T> {
        override fun onChanged(result: T?) {
            // owner is typed Any, so this bare cast smart-casts it to StillImageActivity for the
            // rest of the method and throws ClassCastException for any other type.
            owner as StillImageActivity
            when (kind) {
                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    result as Pair<Boolean, List<VideoImageListBean?>?>?
                    owner.loadingFragment(false)
                    result?.run {
                        second?.run {
                            // An empty list takes the message path, where first picks the ns text
                            // when true and the failure text when false. A non-empty list names
                            // the beans to drop from the adapter, after which the bottom bar count
                            // is recomputed.
                            if (isEmpty()) {
                                val anyDelete = first
                                if (anyDelete) {
                                    SnackbarHelper.showSnackbar(owner.activityBinding.clBottom, owner.getString(R.string.ns), Snackbar.LENGTH_SHORT)
                                } else {
                                    SnackbarHelper.showSnackbar(owner.activityBinding.clBottom, "File ${owner.getString(R.string.dl)},${owner.getString(R.string.ans)}.", 0)
                                }
                            } else {
                                forEach { bean ->
                                    bean?.run {
                                        owner.adapter.remove(bean)
                                    }
                                }
                                owner.updateSelectionState()
                            }
                        }
                    }
                }

                1 -> {
                    @Suppress("UNCHECKED_CAST")
                    result as Pair<Boolean?, Any?>
                    owner.loadingFragment(false)
                    // first works as a three-way result: null shows play_error, false shows a
                    // short file message, and true opens the viewer.
                    when (result.first) {
                        null -> SnackbarHelper.showSnackbar(owner.activityBinding.clBottom, owner.getString(R.string.play_error), Snackbar.LENGTH_SHORT)
                        false -> SnackbarHelper.showSnackbar(owner.activityBinding.clBottom, "File ${owner.getString(R.string.dl)}", Snackbar.LENGTH_SHORT)
                        true -> {
                            @Suppress("UNCHECKED_CAST")
                            val downloadFile = (result.second as List<VideoImageListBean>)[0]
                            Intent(owner, ImageShowActivity::class.java).apply {
                                putExtra("ITEM_IMAGE", downloadFile)
                            }.also {
                                owner.startActivityWithTransition(it)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSelectionState() {
        // Keeps only chosen beans, in adapter order. For example, with 3 of 10 chosen the bottom
        // bar becomes visible and the label is formatted with 3; with none chosen the bar is
        // hidden.
        val downloadList = adapter.data.mapIndexed { _, bean ->
            if (bean.isChoose) return@mapIndexed bean
            else
                return@mapIndexed null
        }.mapNotNull { it }

        activityBinding.clBottom.visibility = if (downloadList.isEmpty()) View.GONE else View.VISIBLE
        activityBinding.ilBottom.tvSelectContent.text = String.format(getString(R.string.still_image_selected), downloadList.size)
    }

    /**
     * A null file downloads every chosen item, and a non-null file downloads only that item,
     * whatever else is chosen.
     */
    fun showDownloadConfirm(file: VideoImageListBean? = null) {
        TitleDialogFragment.newInstance(getString(R.string.cdm)).apply {
            onClickListener = DialogInterface.OnClickListener { _, which ->
                if (which == 1) {
                    // When isConnected returns false, no list is built and no request is made.
                    if (!isConnected()) {
                        return@OnClickListener
                    }
                    val downloadList = mutableListOf<VideoImageListBean>()
                    if (file == null) {
                        adapter.data.mapIndexed { _, bean ->
                            if (bean.isChoose) downloadList.add(bean)
                        }
                    } else {
                        downloadList.add(file)
                    }
                    // Nothing chosen, or no file passed, ends with a toast instead of a request.
                    if (downloadList.size < 1) {
                        showToast(getString(R.string.plaese_choose_file))
                        return@OnClickListener
                    }
                    // The loading dialog is hidden again by the downloadLive observer.
                    loadingFragment(true, false)
                    mViewModel.requestDownload(downloadList)
                }
            }
            show(supportFragmentManager, null)
        }
    }

    private fun selectAllOrDeselectAll() {
        val dismss = getString(R.string.dismss)
        // If the header reads mark, every item is chosen and the header switches to dismss.
        // Otherwise every item is cleared, the header goes back to mark, and the count label is
        // set to 0 before updateSelectionState recomputes it.
        if (getString(R.string.mark) == activityBinding.ilBase.tvSelect.text.toString()) {
            adapter.data.onEach { bean -> bean.isChoose = true }
            activityBinding.ilBase.tvSelect.text = dismss
            activityBinding.clBottom.visibility = View.GONE
        } else {
            adapter.data.onEach { bean -> bean.isChoose = false }
            activityBinding.ilBase.tvSelect.text = getString(R.string.mark)
            activityBinding.ilBottom.tvSelectContent.text = String.format(getString(R.string.still_image_selected), 0)
            updateSelectionState()
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Clears every choice, redraws the grid, and through updateSelectionState hides the bottom bar
     * and sets its count to 0.
     */
    private fun resetSelection() {

        adapter.data.onEach { bean ->
            bean.isChoose = false
        }
        adapter.notifyDataSetChanged()
        updateSelectionState()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
