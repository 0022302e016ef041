package com.t4a.guitartuner.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.t4a.guitartuner.databinding.TutorialPageBinding
import com.t4a.guitartuner.utils.Prefs
import com.t4a.guitartuner.utils.calculateInSampleSize
import com.t4a.guitartuner.utils.getLocaleStringResource
import com.t4a.guitartuner.utils.getScreenHeight
import com.t4a.guitartuner.utils.getScreenWidth

/**
 * One page per TutorialPagerEnum entry, in declaration order; each page's root view is also its
 * key object.
 */
class TutorialPagerAdapter(
    val context: Context,
    val prefs: Prefs
) : PagerAdapter() {

    // Returns the number of pages to display
    override fun getCount(): Int {
        // Adding an enum entry adds a page with no other change here.
        return TutorialPagerEnum.entries.size
    }

    // Inflates the layout for each page and sets up the views
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Not attached here because the root is added to container below; attaching twice would
        // fail since a view can have only one parent.
        val binding = TutorialPageBinding.inflate(inflater, container, false)
        val tutorialPageTextView: TextView = binding.tutorialPageTextView
        val tutorialPageImage: ImageView = binding.tutorialPageImage

        // Retrieves the text and image resources for the current page
        val titleText = TutorialPagerEnum.entries[position].titleResId
        val imageId = TutorialPagerEnum.entries[position].imageId

        val originalBitmapOptions = BitmapFactory.Options()
        originalBitmapOptions.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this only fills outWidth and outHeight, which the sample
        // size calculation reads, and returns no bitmap.
        BitmapFactory.decodeResource(context.resources, imageId, originalBitmapOptions)

        // Calculates the optimal sample size for the bitmap decoding
        originalBitmapOptions.inSampleSize = calculateInSampleSize(
            originalBitmapOptions,
            getScreenWidth(context),
            getScreenHeight(context)
        )
        // Sets inJustDecodeBounds to false for actual decoding
        originalBitmapOptions.inJustDecodeBounds = false
        // Sets the image in the ImageView
        tutorialPageImage.setImageBitmap(
            BitmapFactory.decodeResource(
                context.resources,
                imageId,
                originalBitmapOptions
            )
        )

        // Sets the title text
        tutorialPageTextView.text = getLocaleStringResource(context, titleText, prefs.language)

        // Adds the inflated layout to the container
        container.addView(binding.root)
        // The returned key must be the view itself: isViewFromObject compares it to the page view,
        // and destroyItem casts it back to View.
        return binding.root
    }

    // Removes the view from the container
    override fun destroyItem(container: ViewGroup, pos: Int, obj: Any) {
        // The cast holds because instantiateItem always returns binding.root.
        container.removeView(obj as View)
    }

    // Checks whether a page view is associated with a specific key object
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }


}
