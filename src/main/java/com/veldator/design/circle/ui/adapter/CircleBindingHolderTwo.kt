/*
 * Holder type that fixes BindingViewHolder's binding type to MessageCardBinding.
 */
package com.veldator.design.circle.ui.adapter

import app.binding2.MessageCardBinding

@Suppress("unused")
class CircleBindingHolderTwo(binding: MessageCardBinding) : BindingViewHolder<MessageCardBinding>(binding)
