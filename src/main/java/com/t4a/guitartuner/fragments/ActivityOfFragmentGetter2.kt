/*
 * Returns the host activity on demand; requireActivity throws when the fragment is detached.
 */
package com.t4a.guitartuner.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityOfFragmentGetter2(private val fragment: Fragment): () -> FragmentActivity {
    override fun invoke() = fragment.requireActivity()
}
