/*
 * Converts joke content beans into the shapes other components use: grid cells for thumbnails,
 * BrowsePhotoData for the photo viewer, and ShareContent for sharing. Each JokeMedia carries a
 * string type ("normal", "gif", "longPic", "video"), which is mapped onto grid codes, BrowseMedia
 * type constants or the share type codes below. Share info can be built from a JokeArticle
 * directly, or later from the BrowsePhotoData that buildBrowseInfoFromJoke produced, so a viewer
 * screen can share without the article. Local picks from the picture selector are also turned into
 * grid cells. Every method is static and no state is kept.
 */
package com.melvabex.joke.componentservice.util;

import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.baselibrary.widget.gridview.GridItem;
import com.melvabex.joke.componentservice.R;
import com.melvabex.joke.componentservice.http.api.ApiConfig;
import com.melvabex.joke.componentservice.module.browsephoto.BrowseMedia;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoData;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.test.bean.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 主要用于joke 和share component间类型转化
 *
 */
public class MediaUtils {
    /**
     * Share type codes written into ShareContent.setShareType. Only the first media item of a post
     * decides which one is used, and LINK is the fallback when there is no media or when hasGif is
     * false.
     */
    public static final int SHARE_TYPE_LINK = 1;
    public static final int SHARE_TYPE_IMAGE = 2;
    public static final int SHARE_TYPE_GIF = 3;
    public static final int SHARE_TYPE_LONG_PIC = 4;
    public static final int SHARE_TYPE_VIDEO = 5;


    /**
     * Always returns a list, never null, and null or empty input gives an empty list. Items that
     * toGridItemFromMedia rejects (null entries, videos, unknown types) are dropped, so indexes in
     * the result can differ from indexes in the input.
     */
    public static List<GridItem> toGridItems(List<JokeMedia> jokeMediaList) {
        List<GridItem> gridItems = new ArrayList<>();
        if (!CollectionUtils.isEmpty(jokeMediaList)) {
            for (JokeMedia media : jokeMediaList) {
                GridItem gridItem = toGridItemFromMedia(media);
                if (gridItem != null) {
                    gridItems.add(gridItem);
                }
            }
        }
        return gridItems;
    }

    /**
     * The comment must be non-null. Unlike buildBrowseInfoFromJoke, this method does not set the
     * content text.
     */
    public static BrowsePhotoData buildBrowseInfoFromMedia(JokeComment comment, int position) {
        BrowsePhotoData browsePhotoData = new BrowsePhotoData();
        // position is stored unchecked, and nothing here clamps it to the size of the media list.
        browsePhotoData.setArticleId(comment.belongArticleId);
        browsePhotoData.setPosition(position);
        List<BrowseMedia> browseMediaList = new ArrayList<>();
        List<JokeMedia> jokeMediaList = comment.mediaList;
        if (!CollectionUtils.isEmpty(comment.mediaList)) {
            for (JokeMedia media : jokeMediaList) {
                BrowseMedia browseMedia = new BrowseMedia();
                browseMedia.setUrl(media.mediaUrl);
                browseMedia.setH(media.mediaHeight);
                browseMedia.setW(media.mediaWidth);

                // Types other than the three image strings, such as "video", still get an entry,
                // but setType is never called for them, so they keep BrowseMedia's default type.
                // None of the three builders sets BrowseMedia.VIDEO, which toShareInfoFromBrowse
                // checks for.
                if ("gif".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.GIF);
                } else if ("normal".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.NORMAL);
                } else if ("longPic".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.LONG_PIC);
                }
                browseMediaList.add(browseMedia);
            }

        }
        browsePhotoData.setBrowseMediaList(browseMediaList);
        return browsePhotoData;
    }


    /**
     * Uses the same mapping as buildBrowseInfoFromMedia, but also copies the article text and id.
     * toShareInfoFromBrowse later uses the text as the share title and content, and the id in the
     * share link.
     */
    public static BrowsePhotoData buildBrowseInfoFromJoke(JokeArticle jokeArticle, int position) {
        BrowsePhotoData browsePhotoData = new BrowsePhotoData();
        browsePhotoData.setContent(jokeArticle.textContent);
        browsePhotoData.setArticleId(jokeArticle.getArticleId());
        browsePhotoData.setPosition(position);
        List<BrowseMedia> browseMediaList = new ArrayList<>();
        List<JokeMedia> jokeMediaList = jokeArticle.jokeMediaList;
        if (!CollectionUtils.isEmpty(jokeArticle.jokeMediaList)) {
            for (JokeMedia media : jokeMediaList) {
                BrowseMedia browseMedia = new BrowseMedia();
                browseMedia.setUrl(media.mediaUrl);
                browseMedia.setH(media.mediaHeight);
                browseMedia.setW(media.mediaWidth);

                if ("gif".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.GIF);
                } else if ("normal".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.NORMAL);
                } else if ("longPic".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.LONG_PIC);
                }

                browseMediaList.add(browseMedia);
            }

        }
        browsePhotoData.setBrowseMediaList(browseMediaList);
        return browsePhotoData;
    }


    /**
     * Variant for a bare media list. No article id or text is set, so this result carries neither
     * into a later share.
     */
    public static BrowsePhotoData buildBrowseInfoFromList(List<JokeMedia> jokeMediaList, int position) {
        BrowsePhotoData browsePhotoData = new BrowsePhotoData();
        browsePhotoData.setPosition(position);
        List<BrowseMedia> browseMediaList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(jokeMediaList)) {
            for (JokeMedia media : jokeMediaList) {

                BrowseMedia browseMedia = new BrowseMedia();
                browseMedia.setUrl(media.mediaUrl);
                browseMedia.setH(media.mediaHeight);
                browseMedia.setW(media.mediaWidth);

                if ("gif".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.GIF);
                } else if ("normal".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.NORMAL);
                } else if ("longPic".equals(media.mediaType)) {
                    browseMedia.setType(BrowseMedia.LONG_PIC);
                }

                browseMediaList.add(browseMedia);
            }
        }
        browsePhotoData.setBrowseMediaList(browseMediaList);
        return browsePhotoData;
    }

    /**
     * 网格项类型：1 普通图片，2 长图，3 gif；其他类型返回null
     */
    public static GridItem toGridItemFromMedia(JokeMedia media) {
        // Null input or an unmatched type returns null, and toGridItems filters that out.
        GridItem gridItem = null;
        if (media != null) {
            // mediaType must be non-null, because a switch on a null String throws
            // NullPointerException before any case is tried.
            switch (media.mediaType) {
                case "normal":
                    gridItem = new GridItem(getPreviewUrl(media), 1);
                    break;
                case "gif":
                    gridItem = new GridItem(getPreviewUrl(media), 3);
                    break;
                case "longPic":
                    gridItem = new GridItem(getPreviewUrl(media), 2);
                    break;
            }
            // Size is copied only once a cell exists, and it comes from the media bean rather than
            // from the preview image.
            if (gridItem != null) {
                gridItem.setWidth(media.getMediaWidth());
                gridItem.setHeight(media.getMediaHeight());
            }
        }
        return gridItem;
    }

    /**
     * Uses the cover URL, falling back to the media URL when it is empty.
     */
    private static String getPreviewUrl(JokeMedia media) {
        // For example, a gif with an empty coverUrl previews with its mediaUrl, which is the
        // animated file itself.
        String cover = media.coverUrl;
        if(ObjectUtils.isEmpty(cover)){
            return media.mediaUrl;
        }
        return cover;
    }

    /**
     * The article must be non-null. Its jokeMediaList may be null or empty, and both cases give a
     * plain link share.
     */
    public static ShareContent toShareInfo(JokeArticle article, boolean hasGif) {

        ShareContent shareContent = new ShareContent();

        // For example, articleId 42 gives BASE_URL followed by "detail?id=42".
        shareContent.setLinkUrl(ApiConfig.BASE_URL + "detail?id=" + article
                .articleId);
        shareContent.setTitle(article.textContent);
        shareContent.setContent(article.textContent);
        shareContent.setLogoIcon(R.drawable.logo_icon);

        List<JokeMedia> media = article.jokeMediaList;

        // Only the first media item is inspected, so the rest of a multi-image post does not
        // affect the share type.
        if (media != null) {
            if (media.size() > 0) {
                fillShareMedia(shareContent, media.get(0), hasGif);
            } else {
                shareContent.setShareType(SHARE_TYPE_LINK);
            }
        } else {
            shareContent.setShareType(SHARE_TYPE_LINK);
        }

        return shareContent;
    }

    /**
     * hasGif gates every image type. When it is false, normal, gif and longPic posts fall back to
     * SHARE_TYPE_LINK but still get a photo URL, thumb and file, while video ignores the flag. An
     * unrecognised type sets nothing, so the share type stays unset by this class.
     */
    private static void fillShareMedia(ShareContent shareContent, JokeMedia media, boolean hasGif) {
        String type = media.mediaType;
        if ("video".equals(type)) {
            shareContent.setShareType(SHARE_TYPE_VIDEO);
            shareContent.setThumbUrl(media.coverUrl);
            shareContent.setPhotoUrl(media.mediaUrl);
        } else if ("longPic".equals(type)) {
            // Long pictures and gifs use coverUrl as the thumbnail, while normal images use
            // mediaUrl for both the photo and the thumb.
            shareContent.setShareType(hasGif ? SHARE_TYPE_LONG_PIC : SHARE_TYPE_LINK);
            shareContent.setPhotoUrl(media.mediaUrl);
            shareContent.setThumbUrl(media.coverUrl);
            shareContent.setPhotoFile(PhotoFileUtils.getPhotoFile(media.mediaUrl));
        } else if ("normal".equals(type)) {
            shareContent.setShareType(hasGif ? SHARE_TYPE_IMAGE : SHARE_TYPE_LINK);
            shareContent.setPhotoUrl(media.mediaUrl);
            shareContent.setThumbUrl(media.mediaUrl);
            shareContent.setPhotoFile(PhotoFileUtils.getPhotoFile(media.mediaUrl));

        } else if ("gif".equals(type)) {
            shareContent.setShareType(hasGif ? SHARE_TYPE_GIF : SHARE_TYPE_LINK);
            shareContent.setPhotoUrl(media.mediaUrl);
            shareContent.setThumbUrl(media.coverUrl);
            shareContent.setPhotoFile(PhotoFileUtils.getPhotoFile(media.mediaUrl));
        }
    }

    /**
     * Unlike toGridItems, null or empty input returns null rather than an empty list, so callers
     * must check for null. Every element is passed on, so a null LocalMedia becomes a null entry
     * in the list.
     */
    public static List<GridItem> toGridItemsFromLocalMedia(List<LocalMedia> localMedias) {
        if (!CollectionUtils.isEmpty(localMedias)) {
            List<GridItem> gridItems = new ArrayList<>();
            for (LocalMedia media : localMedias) {
                gridItems.add(toGridItemFromLocalMedia(media));
            }
            return gridItems;
        } else {
            return null;
        }
    }


    /**
     * Mirrors toShareInfo for data coming back from the photo viewer, with the same LINK fallback
     * and hasGif gate. The difference is that every URL comes from BrowseMedia.getUrl, since no
     * separate cover URL is kept there.
     */
    public static ShareContent toShareInfoFromBrowse(BrowsePhotoData data, boolean hasGif) {

        ShareContent shareContent = new ShareContent();

        shareContent.setLinkUrl(ApiConfig.BASE_URL + "detail?id=" + data
                .getArticleId());
        shareContent.setTitle(data.getContent());
        shareContent.setContent(data.getContent());
        shareContent.setLogoIcon(R.drawable.logo_icon);

        List<BrowseMedia> browseMedias = data.getBrowseMediaList();

        if (browseMedias != null) {
            if (browseMedias.size() > 0) {
                BrowseMedia media = browseMedias.get(0);
                int type = media.getType();
                // A video share gets only a thumbnail URL, with no photo URL or file. A type that
                // matches none of the four branches leaves the share type unset.
                if (type == BrowseMedia.VIDEO) {
                    shareContent.setShareType(SHARE_TYPE_VIDEO);
                    shareContent.setThumbUrl(media.getUrl());
                } else if (type == BrowseMedia.LONG_PIC) {
                    shareContent.setShareType(hasGif ? SHARE_TYPE_LONG_PIC : SHARE_TYPE_LINK);
                    shareContent.setPhotoUrl(media.getUrl());
                    shareContent.setThumbUrl(media.getUrl());
                    shareContent.setPhotoFile(PhotoFileUtils.getPhotoFile(media.getUrl()));
                } else if (type == BrowseMedia.NORMAL) {
                    shareContent.setShareType(hasGif ? SHARE_TYPE_IMAGE : SHARE_TYPE_LINK);
                    shareContent.setPhotoUrl(media.getUrl());
                    shareContent.setThumbUrl(media.getUrl());
                    shareContent.setPhotoFile(PhotoFileUtils.getPhotoFile(media.getUrl()));

                } else if (type == BrowseMedia.GIF) {
                    shareContent.setShareType(hasGif ? SHARE_TYPE_GIF : SHARE_TYPE_LINK);
                    shareContent.setPhotoUrl(media.getUrl());
                    shareContent.setThumbUrl(media.getUrl());
                    shareContent.setPhotoFile(PhotoFileUtils.getPhotoFile(media.getUrl()));
            }
            } else {
                shareContent.setShareType(SHARE_TYPE_LINK);
            }
        } else {
            shareContent.setShareType(SHARE_TYPE_LINK);
        }
        return shareContent;
    }


    /**
     * Width and height are taken straight from LocalMedia, not from the decoded file.
     */
    public static GridItem toGridItemFromLocalMedia(LocalMedia media) {
        if (media != null) {
            GridItem gridItem = new GridItem("file://"+(media.isCompressed() ? media.getCompressPath() : media.getPath()),
                    "image/gif".equals(media.getPictureType()) ? 3 : 1);
            gridItem.setWidth(media.getWidth());
            gridItem.setHeight(media.getHeight());
            return gridItem;

        }
        // A null entry produces null rather than throwing.
        return null;
    }

}
