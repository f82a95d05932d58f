/*
 * Sets up an SPager in one call: wires fragment manager and optional tabs, adds pages, then
 * builds.
 */
package com.cytario

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout

fun SPager.init(
    tabLayout: TabLayout? = null,
    addPage: SPager.() -> Unit
) {
    // The cast throws ClassCastException unless the pager's context is an AppCompatActivity.
    val fragmentManager = (context as AppCompatActivity).supportFragmentManager
    initFragmentManager(fragmentManager)
    if (tabLayout != null) tabLayout.setupWithViewPager(this)
    addPage()
    build()
}
