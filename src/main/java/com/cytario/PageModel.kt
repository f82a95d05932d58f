/*
 * Holds a Fragment together with its title string as one read-only pair.
 */
package com.cytario

import androidx.fragment.app.Fragment

class PageModel (val page: Fragment, val title: String)
