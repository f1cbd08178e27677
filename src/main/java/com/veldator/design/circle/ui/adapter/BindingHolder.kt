/*
 * Holder type that fixes BindingViewHolder's binding type to AbstractMessageItemBinding.
 */
package com.veldator.design.circle.ui.adapter

import app.binding2.AbstractMessageItemBinding

@Suppress("unused")
class BindingHolder(binding: AbstractMessageItemBinding) : BindingViewHolder<AbstractMessageItemBinding>(binding)
