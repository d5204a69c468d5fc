/*
 * Shows a shop's image gallery. onCreate reads the shop and image list from the arguments,
 * onCreateView fills the header with the shop's name and address, and onViewCreated sets up a
 * two-column grid backed by a WashImageAdapter. The images go to the adapter together with the
 * shop id converted to Int, and any failure in that setup is logged rather than thrown. An
 * empty-gallery message appears when no images came in, and newInstance builds the argument Bundle
 * that onCreate reads.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

import app.wash.WashImageAdapter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.firestore.WashImage
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.BundleParameterTag
import logging.ErrorLogger

class WashDetailGalleryFragment : Fragment() {
    private var shop: WashShop? = null
    private var images: List<WashImage>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null, so the header is blank and the empty message
        // shows.
        arguments?.let { arguments ->
            val tag = BundleParameterTag.WASH_SHOP
            val sdkInt = Build.VERSION.SDK_INT
            shop = if (sdkInt >= 33) {
                arguments.getSerializable(tag.name, WashShop::class.java)
            } else {
                arguments.getSerializable(tag.name) as? WashShop
            }
            val galleryTag = BundleParameterTag.WASH_SHOP_GALLERY
            images = if (sdkInt >= 33) {
                arguments.getParcelableArrayList(galleryTag.name, WashImage::class.java)
            } else {
                arguments.getParcelableArrayList<WashImage>(galleryTag.name)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_wash_detail_gallery, container, false)
        view.findViewById<TextView>(R.id.wash_gallery_title)!!.text = shop?.name
        view.findViewById<TextView>(R.id.wash_gallery_subtitle)!!.text = shop?.address
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Errors here, including from the id conversion, are logged and end the block early; the
        // empty check below still runs.
        runCatching {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.wash_gallery_recycler_view)!!
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
            recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
            val galleryAdapter = WashImageAdapter(requireContext())
            recyclerView.adapter = galleryAdapter
            // No shop or no id means updateImages is never called.
            shop?.id?.let { id -> galleryAdapter.updateImages(id.toInt(), images) }
        }.onFailure { ErrorLogger.instance.logError(it) }
        // Show the empty-gallery message when there are no images.
        if (images.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.wash_gallery_empty_text)?.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(shop: WashShop?, imageList: List<WashImage>): WashDetailGalleryFragment {
            val fragment = WashDetailGalleryFragment()
            val bundle = Bundle()
            // These literal keys must equal the tag names onCreate reads with, or the shop and
            // images arrive as null.
            bundle.putSerializable("WASH_SHOP", shop)
            // Copied into an ArrayList because putParcelableArrayList only accepts that type.
            bundle.putParcelableArrayList("WASH_SHOP_GALLERY", ArrayList(imageList))
            fragment.arguments = bundle
            return fragment
        }
    }
}
