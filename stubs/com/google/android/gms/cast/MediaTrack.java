// Stand-in for Google Cast's MediaTrack: keeps the content id its builder was given.
package com.google.android.gms.cast;

public final class MediaTrack {
    public static final int TYPE_TEXT = 1;
    public static final int SUBTYPE_SUBTITLES = 1;

    private String contentId;

    private MediaTrack() {
    }

    public String getContentId() {
        return contentId;
    }

    public static class Builder {
        private final MediaTrack track;

        /**
         * Id, type, name, content type, subtype and language are all dropped; Cast's MediaTrack
         * keeps them.
         */
        public Builder(long trackId, int trackType) {
            track = new MediaTrack();
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setContentId(String contentId) {
            track.contentId = contentId;
            return this;
        }

        public Builder setContentType(String contentType) {
            return this;
        }

        public Builder setSubtype(int subtype) {
            return this;
        }

        public Builder setLanguage(String language) {
            return this;
        }

        public MediaTrack build() {
            return track;
        }
    }
}
