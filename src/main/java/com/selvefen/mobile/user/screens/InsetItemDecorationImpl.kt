/*
 * Sets up the inset decoration with fixed key strings, passing color and padding through.
 */
package com.selvefen.mobile.user.screens

import com.selvefen.mobile.user.screens.decoration.InsetItemDecoration

class InsetItemDecorationImpl(backgroundColor: Int, padding: Int) : InsetItemDecoration(backgroundColor, padding, "inset_type", "inset")
