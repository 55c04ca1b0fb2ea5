/*
 * Presents a single-choice list of languages and keeps one TimeItem selected to match a language
 * code. The same languageItems list is handed to TimeAdapter, so the code changes the selected
 * flags in place and then calls notifyDataSetChanged. Entry i of the string array corresponds to
 * languageCodes[i]. The selection is set in three places: initViews from the activity's current
 * language, languageObserver when languageLiveData changes, and ItemClickListener on a tap, which
 * also passes the code to the state repository.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.language.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.fragment.BaseBindingFragment
import app.ui.binding.RecyclerListBinding as FragmentLanguageBinding
import app.ui.timesetting.model.TimeItem
import app.seltaza.viewmodel.SeltaZaViewModel
import app.ui.timesetting.TimeAdapter
import app.ui.timesetting.spacing.TimeTopSpacingDecoration
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity

class LanguageFragment :BaseBindingFragment<ViewBinding>(){
    companion object{
        /**
         * Index that initViews selects when the activity reports an empty language.
         */
        const val defaultIndex:Int = 0
    }
    private lateinit var mParentActivity: SeltaZaActivity
    private val languageItems: MutableList<TimeItem> = mutableListOf()
    /**
     * Index i must line up with entry i of dvr_setting_language_list, because lookups, observer
     * updates and setLanguage all rely on that order.
     */
    private val languageCodes = arrayOf("en", "ja", "zh", "de", "es", "fr")
    private val adapter: Lazy<TimeAdapter>
    // Moves the selection to the language code reported by the activity; unknown codes fall back to the first entry
    private val languageObserver = object : Observer<String>{
        override fun onChanged(result: String){
            // indexOfFirst returns -1 when nothing is selected, and coerceAtLeast turns that into
            // 0, so index 0 is the one cleared.
            val languageId = languageItems.indexOfFirst {
                it.selected
            }.coerceAtLeast(0)
            // A code that matches nothing leaves codeIndex at 0. For example, result "de" gives
            // codeIndex 3, so if item 0 was selected it is cleared, item 3 is set, and the list
            // redraws.
            var codeIndex = 0
            languageCodes.forEachIndexed { index, lang ->
                if(lang == result){
                    codeIndex = index
                }
            }
            // When the reported language is already selected, the list is not redrawn.
            if(codeIndex != languageId) {
                languageItems[languageId].selected = false
                languageItems[codeIndex].selected = true
                adapter.value.notifyDataSetChanged()
            }
        }
    }
    init {
        adapter = lazy(AdapterProvider(this))
    }

    override fun initViews() {
        val list = resources.getStringArray(R.array.dvr_setting_language_list).asList()
        // Clearing first keeps repeated calls from appending the titles a second time.
        languageItems.clear()
        list.forEach {
            languageItems.add(TimeItem(title = it))
        }
        // When a language is set, every flag is cleared and only the matching index is set. If no
        // code matches, the loop ends with no item selected.
        if (!TextUtils.isEmpty(mParentActivity.language)) {
            languageItems.forEach {
                it.selected = false
            }
            languageCodes.forEachIndexed { index, lang ->
                if(lang == mParentActivity.language){
                    languageItems[index].selected = true
                    adapter.value.notifyDataSetChanged()
                    // Because forEachIndexed is inline, this return exits initViews itself, not
                    // just the lambda.
                    return
                }
            }
        }else{
            languageItems[defaultIndex].selected = true
        }
    }

    override fun initListeners() {
        // The observation is bound to this fragment's lifecycle, so onChanged only runs while the
        // fragment is active.
        mParentActivity.languageLiveData.observe(this,languageObserver)
    }

    override fun initData(savedInstanceState: Bundle?) {
        (binding!! as FragmentLanguageBinding).languageRec.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(TimeTopSpacingDecoration())
            adapter = this@LanguageFragment.adapter.value
        }
    }

    override fun createViewModel(): BaseViewModel {
        mParentActivity = activity as SeltaZaActivity
        return mParentActivity.viewModel
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLanguageBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        mParentActivity.setTitle(getString(R.string.language_title))
    }

    private class AdapterProvider(private val fragment: LanguageFragment) : (() -> TimeAdapter) {
        override fun invoke() : TimeAdapter{
            return TimeAdapter(
                fragment.languageItems,
                        ItemClickListener(this)
                )
        }

        private class ItemClickListener(private val provider:AdapterProvider):((Int) -> Unit) {
            override fun invoke(position: Int) {
                provider.fragment.run {
                    val current = defaultIndex
                    adapter.value.apply {
                        (viewModel as SeltaZaViewModel).stateRepository.setLanguage(languageCodes[position])
                        // Every flag is cleared first, so only the tapped position stays selected.
                        languageItems.forEach {
                            if (it.selected) {
                                it.selected = false
                            }
                        }
                        languageItems[position].selected = true
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
