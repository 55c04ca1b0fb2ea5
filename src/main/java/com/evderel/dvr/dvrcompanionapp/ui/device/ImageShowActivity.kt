/*
 * Shows one image passed in the launching intent under the "ITEM_IMAGE" extra. Its download path
 * is loaded into the image view, and its name without the extension becomes the title. Tapping the
 * return button or the title closes the screen.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device

import app.device.detail.handlers.FileListViewModel
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import app.ext.clickDelay
import app.ext.loadImage
import app.ui.binding.ToolbarItemBinding

class ImageShowActivity : BaseViewBindingActivity<FileListViewModel, ToolbarItemBinding>() {

    /**
     * Read once, on first access. It is null when the extra is missing, and then both the image
     * load and the title receive null.
     */
    private val imageItem by lazy {
        intent.getParcelableExtra<VideoImageListBean>("ITEM_IMAGE")
    }

    override fun getViewBinding(): ToolbarItemBinding =
        ToolbarItemBinding.inflate(layoutInflater)

    override fun initViewModel() = getActivityScopeViewModel(FileListViewModel::class.java)

    override fun initData() {
        super.initData()
        with(binding) {
            loadImage(
                this@ImageShowActivity,
                ivShow,
                true,
                imageItem?.downloadPath
            )
            ibReturn.clickDelay {
                finish()
            }
            tvImageTitle.clickDelay {
                finish()
            }
            // Only the last extension is dropped, so "a.b.jpg" becomes "a.b". A name with no dot
            // is kept whole.
            tvImageTitle.text = imageItem?.tile?.substringBeforeLast(".")
        }
    }
}
