/*
 * Lists the tutorial pages in the order they are shown, each pairing a title string with an image
 * drawable. TutorialPagerAdapter uses the entry count as its page total and indexes entries by
 * page position.
 */
package com.t4a.guitartuner.adapter

import com.t4a.guitartuner.R

enum class TutorialPagerEnum(
    val titleResId: Int,
    val imageId: Int
) {
    PAGE1(
        R.string.tutorial_step_one,
        R.drawable.tutorial_img_1
    ),
    PAGE2(
        R.string.tutorial_step_two,
        R.drawable.tutorial_img_2
    ),
    PAGE3(
        R.string.tutorial_step_three,
        R.drawable.tutorial_img_3
    ),
    PAGE4(
        R.string.tutorial_step_four,
        R.drawable.tutorial_img_4
    )
}
