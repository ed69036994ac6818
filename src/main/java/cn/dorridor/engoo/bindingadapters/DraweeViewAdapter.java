/*
 * Loads images into a Fresco SimpleDraweeView. setPlaceholder installs a vector placeholder on the
 * view's hierarchy. setImageUrl either builds a pipeline request sized to the view or falls back
 * to a plain URI load.
 */
package cn.dorridor.engoo.bindingadapters;

import android.net.Uri;
import android.support.graphics.drawable.VectorDrawableCompat;

import cn.dorridor.engoo.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public final class DraweeViewAdapter {

    public static void setPlaceholder(SimpleDraweeView view) {
        view.getHierarchy()
                .setPlaceholderImage(VectorDrawableCompat.create(view.getResources(), R.drawable.ic_person, null));
    }

    public static void setImageUrl(SimpleDraweeView view, String url) {
        // Resizing needs the measured size, so a view that has not been laid out yet (width or
        // height 0) takes the plain path below. For example, a 120x120 view asks the pipeline to
        // decode the image to about 120x120 instead of full size.
        if (url != null && view.getWidth() > 0 && view.getHeight() > 0) {
            com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(view.getWidth(), view.getHeight())).build();
            PipelineDraweeControllerBuilder builder =
                    Fresco.newDraweeControllerBuilder().setOldController(view.getController()).setImageRequest(request);
            view.setController(builder.build());
        } else {
            // Handles both cases: an unmeasured view loads without resize options, and a null url
            // passes a null Uri.
            view.setImageURI(url != null ? Uri.parse(url) : null);
        }
    }
}
