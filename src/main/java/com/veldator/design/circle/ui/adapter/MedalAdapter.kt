/*
 * Shows medals as a sectioned list in which each group becomes a section: a category header row
 * followed by one row per medal, with no footers. Groups arrive through addGroups, are appended,
 * and trigger a full refresh. selectMedal rewrites the selected flag on every medal and refreshes
 * again, and item binding reflects that flag in the check icon. Ungranted medals are drawn through
 * a color filter, and row taps go to the listener set by setOnMedalClickListener.
 */
package com.veldator.design.circle.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.veldator.design.circle.dto.Medal
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import com.veldator.design.R
import io.reactivex.rxjava3.core.Observable
import java.util.LinkedList
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter

/**
 * The type parameters are the header, item and footer holders; footers use plain
 * RecyclerView.ViewHolder since none are ever built.
 */
class MedalAdapter : SectionedRecyclerViewAdapter<
        MedalAdapter.CategoryViewHolder,
        MedalAdapter.MedalViewHolder,
        RecyclerView.ViewHolder>() {

    /**
     * Each inner list is one section. The header binding reads element 0 for the title, so every group must be
     * non-empty.
     */
    private val groups = LinkedList<List<Medal>>()

    @SuppressLint("NotifyDataSetChanged")
    fun addGroups(list: List<List<Medal>>?) {
        // A null list changes nothing. Otherwise the groups are appended after the existing ones
        // rather than replacing them, and the whole list is redrawn.
        if (list == null) {
            return
        }
        groups.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectMedal(medal: Medal) {
        // Clear every selection, then select each medal with the same id
        Observable.fromIterable(groups).flatMap {
            Observable.fromIterable(it)
        }.doOnNext {
            it.selected = false
        }.filter {
            it.id == medal.id
        }.doAfterNext {
            it.selected = true
        }.subscribe()
        // The chain has no scheduler, so subscribe runs it to the end on this thread, and this
        // refresh sees every updated flag; an id found in two groups marks both medals.
        notifyDataSetChanged()
    }

    override fun getItemCountForSection(section: Int): Int {
        // Section indexes map straight onto groups, so a section whose group holds 4 medals
        // reports 4 item rows.
        return groups[section].size
    }

    override fun getSectionCount(): Int {
        return groups.size
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    /**
     * Inflates item_medal with context, which header creation must already have set.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): MedalViewHolder {
        return MedalViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_medal, parent, false)
        )
    }

    // Sections have no footer
    override fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindSectionHeaderViewHolder(holder: CategoryViewHolder, section: Int) {
        // Only the first medal's categoty is shown, as the title for the whole section.
        holder.titleView.text = groups[section][0].categoty
    }

    override fun onBindSectionFooterViewHolder(holder: RecyclerView.ViewHolder, section: Int) = Unit

    override fun onBindItemViewHolder(holder: MedalViewHolder, section: Int, position: Int) {
        // position is the index within the section, so it indexes the group directly.
        val medal = groups[section][position]
        holder.nameView.text = medal.name
        Glide.with(context)
            .load(medal.image)
            .run {
                // Only ungranted medals get ColorFilterTransformation with ungrantedMedal applied. Granted ones keep the
                // builder unchanged.
                if (!medal.granted) {
                    transform(ColorFilterTransformation(context.getColor(R.color.ungrantedMedal)))
                } else this
            }
            .placeholder(R.drawable.medal_placeholder)
            .into(holder.thumbIcon)
        // Both branches set visibility, so a recycled holder never keeps the icon from an earlier
        // medal.
        if (medal.selected) {
            holder.selectedIcon.visibility = View.VISIBLE
        } else holder.selectedIcon.visibility = View.GONE
        // Set again on each bind so the listener receives the medal this holder now shows.
        holder.itemView.setOnClickListener {
            handleMedalClick(medal, it)
        }
    }

    /**
     * context is assigned only when a header is created. Item creation and binding read it, so they
     * must not run before a header has (the first row is always a header). Reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    override fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        context = parent.context
        return CategoryViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_medal_category, parent, false)
        )
    }

    /**
     * Header holder; requireViewById throws if item_medal_category has no tvTitle.
     */
    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.requireViewById(R.id.tvTitle)
    }

    /**
     * Looks up its three views once, when the holder is created, rather than on every bind.
     */
    class MedalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectedIcon: ImageView = itemView.requireViewById(R.id.ivSelected)
        val thumbIcon: ImageView = itemView.requireViewById(R.id.ivThumb)
        val nameView: TextView = itemView.requireViewById(R.id.tvName)
    }

    /**
     * Null until setOnMedalClickListener runs; each call replaces the earlier block.
     */
    private var onMedalClickListener: ((Medal) -> Unit)? = null

    fun setOnMedalClickListener(block: (Medal) -> Unit) {
        onMedalClickListener = block
    }

    private fun handleMedalClick(medal: Medal, view: View) {
        onMedalClickListener?.invoke(medal)
    }
}
