/*
 * An ImageView that also holds a URL string that callers set and read. It has no other state of
 * its own.
 */
package cz.valvatec.schema;

import android.content.Context;
import android.widget.ImageView;

/**
 * A pin on the guide's schema; its URL names the point it stands for.
 */
public class SchemaMarkerImageView extends ImageView {

    private String url;

    public SchemaMarkerImageView(Context context) {
        super(context);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
