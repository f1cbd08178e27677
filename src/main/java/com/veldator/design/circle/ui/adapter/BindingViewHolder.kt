/*
 * Generic RecyclerView holder that keeps its data binding and uses the binding's root view as the
 * item view.
 */
package com.veldator.design.circle.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)
