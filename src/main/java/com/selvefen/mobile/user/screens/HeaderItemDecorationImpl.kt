/*
 * Ties the generic header decoration to the item_header layout, passing background and side
 * padding through unchanged.
 */
package com.selvefen.mobile.user.screens

import com.selvefen.mobile.R
import com.selvefen.mobile.user.screens.decoration.HeaderItemDecoration

class HeaderItemDecorationImpl(background: Int, sidePaddingPixels: Int) : HeaderItemDecoration(background, sidePaddingPixels, R.layout.item_header)
