/*
 * Yields the fragment's activity when invoked; requireActivity throws if there is no attached
 * activity.
 */
package com.t4a.guitartuner.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOfFragmentGetter3(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
