/*
 * Holder type that fixes BindingViewHolder's binding type to MessageItemBinding2.
 */
package com.veldator.design.circle.ui.adapter

import app.binding2.MessageItemBinding2

@Suppress("unused")
class CircleBindingHolder(binding: MessageItemBinding2) : BindingViewHolder<MessageItemBinding2>(binding)
