/*
 * Lists the event video files reported by FileListViewModel and lets the user play, save or delete
 * them, either one row at a time through swipe actions or in bulk through selection. Clicks and
 * confirm dialogs call the view model's request methods. Results come back through the LiveData
 * observers registered in initObserver, which rebuild the list, fill in download paths, remove
 * deleted rows or open playback. videoList is shared by reference with the adapter, so each
 * observer changes it and then notifies the adapter. Selection mode is not stored in a flag; it is
 * read from the select label's text.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device.event

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.device.detail.handlers.FileListViewModel
import app.ui.binding.SwipeRefreshBinding
import app.ui.device.event.list.RefreshListener
import app.ui.device.event.list.ToggleSelectClickListener
import app.ui.device.event.list.VideoEventAdapter
import app.util.SnackbarHelper
import app.dialog.ConfirmDialogFragment
import app.dialog.TitleDialogFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.FileDownLoadBean
import com.evderel.dvr.dvrcompanionapp.data.bean.IFileBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.evderel.dvr.dvrcompanionapp.ui.device.VideoPlayActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import app.ext.clickDelay
import app.ext.isConnected

class VideoEventListActivity : BaseViewBindingActivity<FileListViewModel, SwipeRefreshBinding>() {
    /**
     * Handed to the adapter by reference. The file-list observer clears and refills it, so the
     * adapter only shows new rows after a notify call.
     */
    private val videoList = mutableListOf<VideoImageListBean>()
    /**
     * Created lazily on first use. The single click callback picks its action from the id of the
     * clicked view.
     */
    val adapter: VideoEventAdapter by lazy {
        VideoEventAdapter(videoList) { view, itemData ->
            when (view.id) {
                R.id.swipe_pin -> {
                    showDownloadConfirm(itemData)
                }
                R.id.v_click_item -> {
                    // Selection mode is detected by the label showing the cancel string. In that
                    // mode a row tap toggles that row's choice and refreshes the bottom bar count
                    // instead of opening the file.
                    if (getString(R.string.cancel) == eventBinding.ilBase.tvSelect.text.toString()) {
                        adapter.toggleChoose(view, itemData, true)
                        updateSelectionCount()
                    } else {
                        // Outside selection mode, a tap asks the view model whether the file
                        // exists. The loading indicator stays up until the existLive observer
                        // hides it.
                        loadingFragment(true)
                        (mViewModel as FileListViewModel).checkFilesExist(mutableListOf(itemData))
                    }
                }
                R.id.swipe_delete -> {
                    showDeleteConfirm(itemData)
                }
                // For a radio click, only the selected count and the bottom bar visibility are
                // recomputed here.
                R.id.radio -> {
                    updateSelectionCount()
                }
                else -> Unit
            }
        }
    }
    private val eventBinding: SwipeRefreshBinding
        get() = binding

    override fun initObserver() {
        super.initObserver()
        (mViewModel as FileListViewModel).apply {
            // Every result stops the refresh spinner. A null list leaves videoList untouched. A
            // non-null list replaces it and leaves selection mode by restoring the select-all
            // label and hiding the bottom bar.
            fileListLive.observe(this@VideoEventListActivity) { listFiles ->
                eventBinding.srlRefresh.isRefreshing = false
                (listFiles as List<IFileBean>?)?.let { files ->
                    videoList.clear()
                    // The list was just cleared, so index matches positions in videoList and
                    // videoList[index] is the bean added on this pass. That bean is what
                    // requestPlay receives.
                    for ((index, item) in files.withIndex()) {
                        videoList.add(
                            VideoImageListBean(
                                item.name,
                                item.path,
                                size = item.size.toString(),
                                type = item.type,
                            )
                        )
                        requestPlay(videoList[index])
                    }
                    adapter.notifyDataSetChanged()
                    eventBinding.ilBase.tvSelect.text = getString(R.string.select_all)
                    eventBinding.clBottom.visibility = View.GONE
                }
                eventBinding.footer.titleText.run {
                    text = getString(R.string.no_data)
                    // The empty-state text shows whenever videoList ends up empty, including after
                    // a null result when nothing had been loaded before.
                    visibility = if (videoList.size < 1) View.VISIBLE else View.GONE
                }
            }
            downloadLive.observe(this@VideoEventListActivity) { fileList ->
                loadingFragment(false)
                (fileList as List<FileDownLoadBean>?)?.let {
                    // An empty result shows the no-file-selected message and skips the success and
                    // failure counting.
                    if (it.isEmpty()) {
                        SnackbarHelper.showSnackbar(
                            eventBinding.root,
                            getString(R.string.no_file_selected),
                            Snackbar.LENGTH_SHORT
                        )
                        return@let
                    }
                    // 以获取的文件名是"-1"判断不成功的
                    val listFailed = it.filter { fileDownLoad -> fileDownLoad.fileName == "-1" }
                    // Entries whose fileName is "-1" count as failures. For example, 5 results
                    // with 2 such entries give failedCount 2 and otherCount 3, which reaches the
                    // else branch and reports 3 succeeded and 2 failed.
                    val failedCount = listFailed.size
                    val otherCount = it.size - failedCount
                    // otherCount 0 means every entry failed. otherCount equal to it.size means
                    // none failed.
                    val resultString = when (otherCount) {
                        0 -> "$failedCount File ${getString(R.string.download)}," +
                                "${getString(R.string.failed)}!"
                        it.size -> "${it.size} File ${getString(R.string.download_succeed)}"
                        else -> "${it.size - failedCount} File " +
                                getString(R.string.download_succeed) +
                                ",${failedCount} File " +
                                "${getString(R.string.download)} " +
                                getString(R.string.failed)
                    }
                    SnackbarHelper.showSnackbar(
                        eventBinding.root,
                        resultString,
                        BaseTransientBottomBar.LENGTH_LONG
                    )
                }
            }
            // The pair's first element is matched against each videoList bean by equality. On a
            // match, the second element, converted to a string, becomes that row's downloadPath.
            playLive.observe(this@VideoEventListActivity) { itemPair ->
                itemPair?.let { item ->
                    videoList.forEach {
                        if (item.first == it) {
                            it.downloadPath = item.second.toString()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
            // In the pair, first is a success flag and second is the list of deleted beans. An
            // empty list only picks a message from the flag. A non-empty list removes each
            // non-null bean from the adapter and recounts, so the bottom bar hides once no chosen
            // rows remain.
            deleteLive.observe(this@VideoEventListActivity) { value ->
                val item = value as Pair<Boolean, List<VideoImageListBean?>?>?
                loadingFragment(false)
                item?.second?.let { fileList ->
                    if (fileList.isEmpty()) {
                        if (item.first) {
                            SnackbarHelper.showSnackbar(
                                eventBinding.clBottom,
                                getString(R.string.successfully_deleted),
                                Snackbar.LENGTH_SHORT
                            )
                        } else if (!item.first) {
                            SnackbarHelper.showSnackbar(
                                eventBinding.clBottom,
                                "File ${getString(R.string.download)}," +
                                        getString(R.string.failed_to_deleted) +
                                        ".",
                                BaseTransientBottomBar.LENGTH_LONG
                            )
                        }
                    } else {
                        fileList.forEach { video ->
                            video?.let { adapter.remove(video) }
                        }
                        updateSelectionCount()
                    }
                }
            }
            // first has three meanings: null shows the play-failure message, false shows the
            // download hint, and true opens playback. The only checkFilesExist call here passes a
            // one-item list, so index 0 is the tapped row.
            existLive.observe(this@VideoEventListActivity) { value ->
                val item = value as Pair<Boolean?, List<VideoImageListBean>?>?
                loadingFragment(false)
                when (item!!.first) {
                    null -> SnackbarHelper.showSnackbar(
                        eventBinding.clBottom,
                        getString(R.string.play_fail),
                        Snackbar.LENGTH_SHORT
                    )
                    false -> SnackbarHelper.showSnackbar(
                        eventBinding.clBottom,
                        "File ${getString(R.string.download)}",
                        Snackbar.LENGTH_SHORT,
                    )
                    true -> {
                        startActivityWithTransition(
                            Intent(this@VideoEventListActivity, VideoPlayActivity::class.java)
                                .putExtra("ITEM_VIDEO", item.second!![0])
                        )
                    }
                }
            }
        }
    }

    /**
     * Wires the header, the bottom bar, pull-to-refresh and the list, and then requests the first
     * file list.
     */
    override fun initData() {
        super.initData()
        eventBinding.run {
            //点击事件
            ilBase.icon.run {
                visibility = View.VISIBLE
                // The back icon simply closes the activity.
                clickDelay {
                    finish()
                }
            }
            ilBase.tvSelect.run {
                text = getString(R.string.select_all)
                visibility = View.VISIBLE
                // Shows or hides the rows' radios; the label then reads the cancel text.
                clickDelay(ToggleSelectClickListener(this@VideoEventListActivity))
            }
            // Bulk save needs at least one chosen row in adapter.data. Calling the dialog with no
            // item makes it collect every chosen row.
            ilBottom.ivShare.clickDelay {
                if (adapter.data.any { it.isChoose }) {
                    showDownloadConfirm()
                } else {
                    showToast(getString(R.string.no_file_selected))
                }
            }
            // Bulk delete follows the same rule as save, with a toast when nothing is chosen.
            ilBottom.ivDelete.clickDelay {
                if (adapter.data.any { it.isChoose }) {
                    showDeleteConfirm()
                } else {
                    showToast(getString(R.string.no_file_selected))
                }
            }
            ilBase.tvTitle.text = getString(R.string.editing)
            //设置下拉刷新
            srlRefresh.run {
                // The spinner starts on, so it shows until the first fileListLive result turns it
                // off.
                isRefreshing = true
                //设置下拉监听
                setOnRefreshListener(RefreshListener(this@VideoEventListActivity))
            }
            //设置列表布局
            recyclerView.run {
                // The qualified receiver is needed because inside recyclerView.run, a bare adapter
                // would refer to the RecyclerView's own property.
                adapter = this@VideoEventListActivity.adapter
                layoutManager = LinearLayoutManager(
                    this@VideoEventListActivity,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
            (mViewModel as FileListViewModel).requestFileList(102)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateSelectionCount() {
        // Counts the chosen rows. For example, 3 chosen rows out of 10 show the bottom bar with
        // the count 3 in the formatted text, while 0 hides the bar.
        val count = adapter.data.withIndex().count { it.value.isChoose }
        eventBinding.clBottom.visibility = if (count > 0) View.VISIBLE else View.GONE
        eventBinding.ilBottom.tvSelectContent.text =
            String.format(getString(R.string.event_video_selected), count)
    }

    /**
     * Obtained at activity scope, so every use of mViewModel in this activity works with the same
     * instance.
     */
    override fun initViewModel(): FileListViewModel {
        return getActivityScopeViewModel(FileListViewModel::class.java)
    }

    /**
     * Inflated from the activity's layout inflater.
     */
    override fun getViewBinding(): SwipeRefreshBinding {
        return SwipeRefreshBinding.inflate(layoutInflater)
    }

    /**
     * With an item from a row swipe, only that file is saved. With null, every chosen row in
     * adapter.data is collected.
     */
    fun showDownloadConfirm(item: VideoImageListBean? = null) {
        TitleDialogFragment.newInstance(getString(R.string.confirm_save_videos))
            .apply {
                onClickListener = DialogInterface.OnClickListener { _, which ->
                    if (which == 1) {
                        // Without a connection the click returns quietly, with no message and no
                        // request.
                        if (!this@VideoEventListActivity.isConnected()) return@OnClickListener
                        val listChoose = mutableListOf<VideoImageListBean>()
                        item?.let {
                            listChoose.add(it)
                        } ?: adapter.data.withIndex().forEach {
                            if (it.value.isChoose) listChoose.add(it.value)
                        }
                        // Guards against an empty collection, for example when all choices were
                        // cleared while the dialog was open.
                        if (listChoose.size < 1) {
                            showToast(this@VideoEventListActivity.getString(R.string.plaese_choose_file))
                            return@OnClickListener
                        }
                        loadingFragment(
                            true,
                            false
                        )
                        (mViewModel as FileListViewModel).requestDownload(listChoose)
                    }
                }
            }.show(supportFragmentManager, null)
    }

    /**
     * Works like showDownloadConfirm but acts on BUTTON_POSITIVE and has no connection check. The
     * result arrives through deleteLive.
     */
    fun showDeleteConfirm(item: VideoImageListBean? = null) {
        ConfirmDialogFragment.newInstance(
            getString(R.string.delete_this_file),
            getString(R.string.delete_selected_files),
            getString(R.string.delete),
            getString(R.string.cancel)
        ).apply {
            onClickListener = DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The single swiped item takes priority; otherwise every chosen row is
                    // collected.
                    val listChoose = mutableListOf<VideoImageListBean>()
                    item?.let {
                        listChoose.add(it)
                    } ?: adapter.data.withIndex().forEach {
                        if (it.value.isChoose) listChoose.add(it.value)
                    }
                    // Stops before showing the loading indicator, so nothing needs hiding when no
                    // file is chosen.
                    if (listChoose.size < 1) {
                        showToast(this@VideoEventListActivity.getString(R.string.plaese_choose_file))
                        return@OnClickListener
                    }
                    loadingFragment(
                        true,
                    )
                    (mViewModel as FileListViewModel).requestDelete(listChoose)
                }
            }
        }.show(supportFragmentManager, null)
    }
}
