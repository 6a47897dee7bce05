// Stand-in for Picasso, whose dependencies Maven cannot resolve here: loads an image address into an ImageView.
package com.squareup.picasso;

public class Picasso {
    private static final Picasso INSTANCE = new Picasso();

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(String path) {
        return new RequestCreator(path);
    }
}
