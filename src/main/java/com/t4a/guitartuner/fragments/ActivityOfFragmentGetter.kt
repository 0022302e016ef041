/*
 * Lazily returns the fragment's host activity; requireActivity throws if the fragment is not
 * attached.
 */
package com.t4a.guitartuner.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOfFragmentGetter(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
