/*
 * Shows one joke article: the author, the text, either a photo grid or a video player, a paged
 * comment list and a bottom bar for like, comment, collect and share. The arguments carry either a
 * serialized article, which is drawn at once, or only an id, in which case a loading view stays up
 * until the presenter calls fillArticleData or onLoadArticleFailed. fillArticleData builds the
 * page once, guarded by dataFilled; later calls only refresh the bottom bar from the article they
 * pass in. With a video, a scroll listener swaps the inline player for a small floating window
 * while it sits under the top bar, and onVideoSizeChanged switches the bottom bar between a normal
 * and a fullscreen style. Comments go through a PublishCommentDialog that is rebuilt after photo
 * picking with its text kept. The EventBus registration made in initData is undone in onDestroy.
 */
package com.melvabex.joke.jokemodule.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luojilab.component.componentlib.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.base.baselibrary.image.ImageLoaderBuilder;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.PhotoPicker;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.baselibrary.widget.gridview.GridItem;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewListener;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.event.LoginSuccessEvent;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoData;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoLauncher;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.test.ShareDialogListener;
import com.melvabex.joke.componentservice.module.test.TestService;
import com.melvabex.joke.componentservice.module.test.bean.ShareContent;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.componentservice.util.MediaUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.util.CountFormatter;
import com.melvabex.joke.jokemodule.util.DisplayUtils;
import com.melvabex.joke.jokemodule.util.VideoPlayerManager;
import com.melvabex.joke.jokemodule.baselist.grid.PhotoGridLayoutFactory;
import com.melvabex.joke.jokemodule.comment.PublishCommentDialog;
import com.melvabex.joke.jokemodule.comment.PublishCommentHelper;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.comment_detail.ReplyCommentEvent;
import com.melvabex.joke.jokemodule.data.event.ArticleChangedEvent;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;
import com.melvabex.joke.jokemodule.detail.widget.ResizeScrollViewCompat;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;
import com.melvabex.joke.jokemodule.widget.video.helper.VideoDetailHelper;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeHelper;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MVP view for the presenter, as the listener of the publish-comment dialog and as the
 * receiver of video size changes from VideoResizeHelper.
 */
public class JokeDetailFragment extends BaseMvpFragment<JokeDetailContract.Presenter>
        implements PublishCommentDialog.OnPublishCommentDialogListener, JokeDetailContract.View, VideoResizeHelper.OnVideoResizeListener {
    /**
     * Argument key. When true, the page opens at the comments: a video is scrolled down in
     * bindVideo.
     */
    static final String KEY_IS_TO_COMMENT_PLACE = "intent_key_is_to_comment_place";
    /**
     * Argument key. It is written only by the factory that takes an article; the id-only factory
     * leaves it unset.
     */
    static final String KEY_AUTO_PLAY = "intent_key_auto_play";
    /**
     * Matched in onActivityResult to tell the photo picker's result apart from other results.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 0x2711;
    /**
     * MODE_NONE is only the starting value of lastLayoutMode, so the first onVideoSizeChanged call
     * always applies a style.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_NORMAL = 1;
    private static final int MODE_FULLSCREEN = 2;
    public boolean toCommentPlace;
    public boolean autoPlay;
    @BindView(R2.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R2.id.tv_publish_comment)
    TextView mTvPublishComment;
    @BindView(R2.id.tv_text_content)
    TextView mTvTextContent;
    @BindView(R2.id.igv_photo)
    ImageGridView mIgvPhoto;
    @BindView(R2.id.video_player)
    JokeVideoPlayer mVideoPlayer;
    @BindView(R2.id.header_view)
    MyLoadImageView mHeaderView;
    @BindView(R2.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R2.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    @BindView(R2.id.ll_empty_comment)
    LinearLayout mLlEmptyComment;
    @BindView(R2.id.ll_write_comment_container)
    LinearLayout mLlWriteCommentContainer;
    @BindView(R2.id.ll_bottom_like_container)
    LinearLayout mLlBottomLikeContainer;
    @BindView(R2.id.tv_like)
    TextView mTvLike;
    @BindView(R2.id.tv_comment)
    TextView mTvComment;
    @BindView(R2.id.topbar)
    Topbar mTopBar;
    @BindView(R2.id.iv_like)
    ImageView mIvLike;
    @BindView(R2.id.iv_comment)
    ImageView mIvComment;
    @BindView(R2.id.iv_share)
    ImageView mIvShare;
    @BindView(R2.id.rl_content_all)
    RelativeLayout mRlContentAll;
    @BindView(R2.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R2.id.ll_bottom_collect_container)
    LinearLayout mLlBottomCollectContainer;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.rv_freshComment)
    RecyclerView rv_freshComment;
    /**
     * Shared with the adapter. Each loaded page is appended at the end, and each published comment
     * is inserted at index 0.
     */
    private List<JokeComment> commentList;
    private DetailCommentAdapter commentAdapter;
    /**
     * Null until the arguments or the presenter supply it. Every click handler reads the current
     * value.
     */
    private JokeArticle article;
    /**
     * Set only at the end of a full build in fillArticleData, so a failed or partial build leaves
     * it false.
     */
    private boolean dataFilled;
    /**
     * Replaced each time showPublishDialog runs; its photos, text, articleId and replyTo are read
     * back to build the next dialog.
     */
    private PublishCommentDialog commentDialog;
    private VideoResizeHelper videoResizeHelper;
    private VideoDetailHelper videoHelper;
    @BindView(R2.id.scrollView)
    ResizeScrollViewCompat mScrollView;
    /**
     * 0 until it is first measured. It is the window y below which the video counts as scrolled
     * out, and it is passed on when the small window is shown.
     */
    private int topBarBottom;
    /**
     * The last known scrolled-out state, so the small window is opened or closed only on a change
     * and not on every scroll event.
     */
    private boolean videoScrolledOut;
    private PublishCommentHelper publishHelper;
    @BindView(R2.id.view_drvier)
    View view_drvier;
    private int lastLayoutMode = MODE_NONE;

    /**
     * Reads the top bar's visible rectangle in window coordinates, and both caches and returns its
     * bottom edge.
     */
    private int getTopBarBottom() {
        Rect rect = new Rect();
        mTopBar.getGlobalVisibleRect(rect);
        topBarBottom = rect.bottom;
        return rect.bottom;
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_article_detail;
    }

    /**
     * Sets up the back button, the video helper options and the comment list. No data is drawn
     * here.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mTopBar.setOnClickTopbarLeftListener(new Topbar.OnClickTopbarLeftListener() {
            @Override
            public void onClickTopbarLeft() {
                getActivity().onBackPressed();
            }
        });
        videoHelper = new VideoDetailHelper(getActivity(),mVideoPlayer);
        videoHelper.bindPlayer(mVideoPlayer);
        VideoDetailHelper.VideoPlayerOptions options = new VideoDetailHelper.VideoPlayerOptions();
        options.setHideActionBar(true)
                .setHideStatusBar(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setShowFullAnimation(false)
                .setIsTouchWiget(false);
        videoHelper.setPlayerOptions(options);
        commentList = new ArrayList<>();
        commentAdapter = new DetailCommentAdapter(commentList, getContext());
        // Vertical scrolling is refused so the list lays out all of its rows inside the outer
        // scroll view, and that scroll view moves the whole page.
        rv_freshComment.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv_freshComment.setAdapter(commentAdapter);
    }

    /**
     * Reads the arguments and starts the presenter calls. It also wires the comment callbacks and
     * the paging for the list.
     */
    @Override
    public void initData(Bundle bundle) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        publishHelper = new PublishCommentHelper();
        article = (JokeArticle) bundle.getSerializable("intent_key_data");
        String jokeId = bundle.getString("intent_key_joke_id");
        toCommentPlace = bundle.getBoolean(KEY_IS_TO_COMMENT_PLACE);
        // getBoolean gives false for a missing key, as with the id-only factory.
        autoPlay = bundle.getBoolean(KEY_AUTO_PLAY);
        // With an article: draw it now, record history and ask for the first comment page (cursor
        // 0). If the user is logged in the detail is loaded again, and because dataFilled is
        // already true by then, its result only refreshes the bottom bar.
        if (article != null) {
            // 存在Joke则显示
            fillArticleData(article);
            getPresenter().saveMyHistory(article.articleId);//先存下历史记录
            getPresenter().getCommentList(0L,article.articleId);
            if (UserInfoManager.getInstance().isLogin()) {
                getPresenter().loadJokeDetail(article.getArticleId());
            }
        } else {
            // Id only: the loading view stays until the presenter delivers the article or reports
            // failure.
            showLoading();
            getPresenter().loadJokeDetail(jokeId);
            getPresenter().saveMyHistory(jokeId);//先存下历史记录
            getPresenter().getCommentList(0L,jokeId);
        }

        commentAdapter.setOnClickCommentListener(new DetailCommentAdapter.OnClickCommentListener() {
            @Override
            public void onDiggComment(JokeComment comment, ImageView imageView, TextView textView) {
                String userId = UserInfoManager.getInstance().getUserId();
                if (comment.liked) {
                    getPresenter().cancelCommentDigg(comment.getBelongArticleId(), comment.commentId, userId);
                    comment.setLiked(false);
                    imageView.setSelected(false);
                    comment.setLikeCount(comment.likeCount - 1);
                    textView.setText(String.valueOf(comment.likeCount));
                    textView.setSelected(false);
                } else {
                    getPresenter().diggComment(comment.getBelongArticleId(), comment.commentId, userId);
                    comment.setLiked(true);
                    imageView.setSelected(true);
                    comment.setLikeCount(comment.likeCount + 1);
                    textView.setText(String.valueOf(comment.likeCount));
                    textView.setSelected(true);
                }
            }

            @Override
            public void onClickCommentPhoto(JokeComment comment, int position) {
                // Converts the comment's media into browse data that starts at the tapped
                // position.
                BrowsePhotoData browsePhotoData = MediaUtils.buildBrowseInfoFromMedia(comment,position);
                LogUtils.a("转换后的条目"+browsePhotoData.getPosition()+"类型"+browsePhotoData.getBrowseMediaList().get(position).getType());
                BrowsePhotoLauncher.launch(getContext(),browsePhotoData);
            }

            @Override
            public void onClickCommentContent(JokeComment comment) {
                CommentDetailActivity.start(getContext(), comment.getCommentId(), comment.getBelongArticleId(), false);
            }
        });
        commentAdapter.setOnReplyCommentListener(new DetailCommentAdapter.OnReplyCommentListener() {
            @Override
            public void replyComment(JokeComment replyToComment, int position) {

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The id of the last loaded comment is the cursor for the next page, 0 with none
                // loaded; this expects a non-null article. The footer is closed at once rather
                // than when the page arrives.
                getPresenter().getCommentList(commentList.isEmpty() ? 0L : commentList.get(commentList.size()-1).id,article.articleId);
                layout.finishLoadMore();
            }
        });
    }

    /**
     * Stores the article before any check, so a later call updates the state that the bottom bar
     * and the click handlers read, even after the page is built.
     */
    @Override
    public void fillArticleData(JokeArticle article) {
        this.article = article;

        if (dataFilled) {
            // 已经填写过，只需要刷新用户数据即可
            refreshCommentLayout();
            return;
        }

        // A null article before the first build leaves the page unbuilt and dataFilled false.
        if (this.article == null) {
            return;
        }

        // Replaces the loading view that initData shows in the id-only path.
        showContent();

        mTvNickName.setText(article.author.getNickName());
        ImageLoaderBuilder.with(getActivity())
                .load(article.author.getHeadPic())
                .placeholder(R.drawable.ic_place_holder_avatar)
                .error(R.drawable.ic_place_holder_avatar)
                .into(mHeaderView)
                .show();

        mTvTextContent.setText(this.article.textContent);

        List<JokeMedia> jokeMediaList = this.article.jokeMediaList;

        // Only the first media item's type is checked. A video uses that one item; otherwise the
        // whole list goes into the photo grid, under a padded titled layout.
        if (!CollectionUtils.isEmpty(jokeMediaList)) {
            if ("video".equals(jokeMediaList.get(0).mediaType)) {
                JokeMedia media = jokeMediaList.get(0);
                bindVideo(media);

                applyVideoFullscreenLayout(media);
            } else {
                mIgvPhoto.setGridViewLayoutFactory(new PhotoGridLayoutFactory());
                mIgvPhoto.setData(MediaUtils.toGridItems(jokeMediaList));
                mIgvPhoto.setGridViewListener(new GridViewListener() {
                    @Override
                    public void onImageClick(int position, List<GridItem> imageList) {
                        // Reads the field at click time, so the grid opens the browser with the
                        // latest article.
                        BrowsePhotoData browsePhotoData = MediaUtils.buildBrowseInfoFromJoke(JokeDetailFragment.this.article,position);
                        BrowsePhotoLauncher.launch(getContext(),browsePhotoData);
                    }
                });
                setTopBarTitle();
            }
        } else {
            setTopBarTitle();
        }

        refreshCommentLayout();

        // Set last, so an early return above leaves a later call free to do the full build.
        dataFilled = true;
    }

    /**
     * Sizes and starts the inline player, works out the scroll needed for comment mode, and
     * installs the scroll listener that drives the small window.
     */
    private void bindVideo(final JokeMedia media) {
        // Each adjustVideoSize call on this helper may report back through onVideoSizeChanged.
        videoResizeHelper = new VideoResizeHelper();
        videoResizeHelper.setOnVideoResizeListener(this);
        mVideoPlayer.setVisibility(View.VISIBLE);
        mVideoPlayer.bindData(media, article);
        mVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayer.startWindowFullscreen(getActivity(), true, true);
            }
        });
        // The video layout shows no title and draws a white back arrow over the video.
        mTopBar.setTitleText("");
        mTopBar.setLeftImage(R.drawable.goback_white);
        // Width is the screen width; the height comes from getResizedHeight for the media's size.
        mVideoPlayer.getLayoutParams().width = ScreenUtils.getScreenWidth();
        int h = VideoResizeUtils.getResizedHeight(getActivity(), media.mediaWidth, media.mediaHeight);
        mVideoPlayer.getLayoutParams().height = h;

        final int scrollOffset;
        // Scrolls by the gap between the resized and the fixed height, e.g. 1600 - 600 = 1000 px.
        // The scroll is posted so it runs after the new size is laid out.
        if (toCommentPlace) {
            // 如果是跳转评论页面
            scrollOffset = h - VideoResizeUtils.getFixedHeight(media.mediaWidth, media.mediaHeight);
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.scrollTo(0, scrollOffset);
                }
            });
        } else {
            scrollOffset = VideoResizeUtils.getResizedHeight(getActivity(), media.mediaWidth, media.mediaHeight);
        }

        // The comment area is at least the screen height minus the fixed video height, so the page
        // stays tall enough for the comment-place scroll even with few comments.
        int height = VideoResizeUtils.getFixedHeight(media.mediaWidth, media.mediaHeight);
        int commentMinHeight = ScreenUtils.getScreenHeight() - height;
        mLlCommentContainer.setMinimumHeight(commentMinHeight);

        // A landscape video hides the fullscreen button; other videos show it.
        if (VideoResizeUtils.isLandscape(media.mediaWidth, media.mediaHeight)) {
            // 横屏则隐藏全屏键
            mVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        } else {
            mVideoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        }

        // Without autoPlay, the source is attached and playback starts here unless the player is
        // already playing or has completed. With autoPlay, the player's start-button path is taken
        // instead.
        if (!autoPlay) {
            VideoPlayerManager.setDataSource(mVideoPlayer, media.mediaUrl, true, "");
            VideoPlayerManager.bindPlayer(mVideoPlayer);
            if (!mVideoPlayer.isInPlayingState() && mVideoPlayer.getCurrentState() != JokeVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                mVideoPlayer.startPlayLogic();
            }
        } else {
            mVideoPlayer.startButtonLogic();
        }

        // When playback ends: leave fullscreen if it is active, then close the small window if it
        // is showing.
        mVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (mVideoPlayer.getCurrentPlayer().isIfCurrentIsFullscreen()) {
                    // 播放完毕后退出全屏
                    mVideoPlayer.onBackFullscreen();
                }

                if (videoHelper.isSmallWindowShowing()) {
                    videoHelper.closeSmallWindow();
                }
            }
        });

        // On each scroll the video is resized, and its visible bottom is compared with the top
        // bar's bottom to decide whether it has scrolled out.
        mScrollView.addOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (article == null || media == null) {
                    return;
                }

                // Measured on the first scroll instead of at bind time; the cached value stays 0
                // until then.
                if (topBarBottom == 0) {
                    getTopBarBottom();
                }

                videoResizeHelper.adjustVideoSize(mVideoPlayer, media.getMediaWidth(), media.getMediaHeight());
                Rect rect = new Rect();
                mVideoPlayer.getGlobalVisibleRect(rect);
                boolean videoScrolledOut = (rect.bottom < topBarBottom);
                // Only a change in scrolled-out state opens or closes the small window.
                if (videoScrolledOut != JokeDetailFragment.this.videoScrolledOut) {
                    JokeDetailFragment.this.videoScrolledOut = videoScrolledOut;
                    if (videoScrolledOut) {
                        // 播放器移出屏幕则显示小窗口
                        if (!videoHelper.isSmallWindowShowing()) {
                            // The longer side of the small window is 200dp and the other side is
                            // scaled by aspect ratio. For example, 1280x720 media with 200dp = 600
                            // px gives 600 wide and (600 / 1280 * 720) = 337 high.
                            int size = SizeUtils.dp2px(200.0F);
                            int pointX = size;
                            int pointY = size;
                            int mediaWidth = media.getMediaWidth();
                            int mediaHeight = media.getMediaHeight();
                            if (mediaWidth > mediaHeight) {
                                pointY = (int) ((float) pointX / mediaWidth * mediaHeight);
                            } else {
                                pointX = (int) ((float) pointY / mediaHeight * mediaWidth);
                            }
                            final int smallWidth = pointX;
                            final int smallHeight = pointY;

                            // The small window opens 100 ms later and not inside the scroll
                            // callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    videoHelper.showSmallWindow(new Point(smallWidth, smallHeight), false, true, topBarBottom, null);
                                }
                            }, 100);
                        }
                    } else {
                        // 播放器回到屏幕内则关闭小窗口
                        if (videoHelper.isSmallWindowShowing()) {
                            try {
                                // The close is posted so it runs after the current scroll callback
                                // returns.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoHelper.closeSmallWindow();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * While the activity is not finishing, video is paused. If the small window is up it is closed
     * first, and the pause runs 100 ms later on the top bar's queue. A finishing activity is left
     * to onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (!getActivity().isFinishing()) {
            if (videoHelper.isSmallWindowShowing()) {
                videoHelper.closeSmallWindow();
                mTopBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GSYVideoManager.onPause();
                    }
                }, 100);
            } else {
                GSYVideoManager.onPause();
            }
        }
    }

    /**
     * Pads the content down by the top bar height so a non-video page starts below the bar, and
     * sets the detail title. The video layout skips this so the player sits under the bar.
     */
    private void setTopBarTitle() {
        mRlContentAll.setPadding(0, getResources().getDimensionPixelSize(R.dimen.base_topbar_height), 0, 0);
        mTopBar.setTitleText(getString(R.string.joke_detail_title));
    }

    /**
     * On notched screens the status bar is made transparent and then black, and the root is padded
     * by its height; otherwise the activity goes full screen. The initial resized height is then
     * passed to onVideoSizeChanged to pick the first bar style.
     */
    private void applyVideoFullscreenLayout(final JokeMedia media) {
        // 设置全屏
        if (DisplayUtils.hasNotch(getActivity())) {
            StatusBarUtil.setTransparent(getActivity());
            StatusBarUtil.setColor(getActivity(), getResources().getColor(android.R.color.black));
            mFlRoot.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        } else {
            ScreenUtils.setFullScreen(getActivity());
        }

        onVideoSizeChanged(0, VideoResizeUtils.getResizedHeight(getActivity(), media.getMediaWidth(), media.getMediaHeight()));
    }

    /**
     * If VideoPlayerManager holds a current player, it is handed back to this fragment's player,
     * released and cleared; otherwise all GSY videos are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        JokeVideoPlayer player = VideoPlayerManager.getCurrentPlayer();
        if (player != null) {
            VideoPlayerManager.replacePlayer(mVideoPlayer, VideoPlayerManager.getCurrentPlayer());
            player.release();
            VideoPlayerManager.clearPlayer();
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Shows the error view only when nothing has been drawn yet. A failed reload over a drawn
     * article keeps the content on screen.
     */
    @Override
    public void onLoadArticleFailed() {
        if (article == null || !dataFilled) {
            showError();
        }
    }

    /**
     * Pages are appended. The empty view depends on the whole list, so a null or empty later page
     * keeps it hidden when earlier comments exist.
     */
    @Override
    public void showCommentListSuccessed(List<JokeComment> comments) {
        if (comments != null) {
            commentList.addAll(comments);
            commentAdapter.notifyDataSetChanged();
        }

        if (CollectionUtils.isEmpty(commentList)) {
            // 没有评论则显示空白布局
            mLlEmptyComment.setVisibility(View.VISIBLE);
        } else {
            mLlEmptyComment.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds only the bottom bar from the article. The selected state of each container drives
     * its selector drawables.
     */
    @Override
    public void refreshCommentLayout() {
        if (article == null) {
            return;
        }

        if (article.liked) {
            mLlBottomLikeContainer.setSelected(true);
        } else {
            mLlBottomLikeContainer.setSelected(false);
        }

        mTvLike.setText(CountFormatter.format(article.getLikeCount()));

        mTvComment.setText(CountFormatter.format(article.getCommentCount()));

        if (article.collected) {
            mLlBottomCollectContainer.setSelected(true);
        } else {
            mLlBottomCollectContainer.setSelected(false);
        }
    }

    /**
     * Only the id is stored, so the page loads the article through the presenter.
     */
    public static JokeDetailFragment newInstance(String jokeId, boolean toCommentPlace) {
        JokeDetailFragment fragment = new JokeDetailFragment();
        Bundle args = new Bundle();
        args.putString("intent_key_joke_id", jokeId);
        args.putBoolean(KEY_IS_TO_COMMENT_PLACE, toCommentPlace);
        fragment.setArguments(args);
        return fragment;
    }

    public static JokeDetailFragment newInstance(JokeArticle article, boolean toCommentPlace) {
        // Delegates with autoPlay true.
        return newInstance(article, true, toCommentPlace);
    }

    /**
     * The article travels as a Serializable in the arguments and is read back in initData.
     */
    public static JokeDetailFragment newInstance(@NonNull JokeArticle article, boolean autoPlay, boolean toCommentPlace) {
        JokeDetailFragment f = new JokeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("intent_key_data", article);
        args.putBoolean(KEY_AUTO_PLAY, autoPlay);
        args.putBoolean(KEY_IS_TO_COMMENT_PLACE, toCommentPlace);
        f.setArguments(args);
        return f;
    }

    /**
     * Fullscreen style applies once the video height reaches the available height minus the bottom
     * bar's height. The dimension resource stands in for the bar height while it is still
     * unmeasured (0). Example: available 2000 and bar 150 gives fullscreen for heights of 1850 and
     * up.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        int screenHeight = VideoResizeUtils.getAvailableHeight(getActivity());
        int mode;
        int bottomContainerHeight = mLlWriteCommentContainer.getHeight();
        if (height >= screenHeight - (bottomContainerHeight == 0 ?
                getResources().getDimensionPixelSize(R.dimen.joke_detail_send_comment_layout_height) : bottomContainerHeight)) {
            mode = MODE_FULLSCREEN;
        } else {
            mode = MODE_NORMAL;
        }

        if (mode != lastLayoutMode) {
            // 当视频开始变为全屏的时候调整部分控件的样式，退出全屏则还原样式
            updateCommentLayoutMode(mode);
            lastLayoutMode = mode;
        }
    }

    /**
     * Normal mode restores the white bar and a 50dp player control strip. Fullscreen mode makes
     * the bar transparent with fullscreen icons, and grows the strip by the bar height with
     * matching bottom padding so the controls sit above the overlaid bar.
     */
    private void updateCommentLayoutMode(int mode) {
        int padding = SizeUtils.dp2px(15.0F);
        int height = mLlWriteCommentContainer.getHeight();
        // Before layout the bar reports 0, so the dimension resource is used.
        if (height == 0) {
            height = getResources().getDimensionPixelSize(R.dimen.joke_detail_send_comment_layout_height);
        }

        switch (mode) {
            case MODE_NORMAL:
                if (mLlWriteCommentContainer == null || mTvPublishComment == null) {
                    return;
                }
                // 竖屏模式
                mTvPublishComment.setTextColor(getResources().getColor(R.color.joke_detail_comment_text_color_normal));
                mLlWriteCommentContainer.setBackgroundResource(R.color.common_white);
                mTvPublishComment.setBackgroundResource(R.drawable.joke_detail_send_comment_tv_background);
                mIvLike.setImageResource(R.drawable.joke_selector_list_item_digg_btn);
                mTvLike.setTextColor(getResources().getColorStateList(R.drawable.joke_selector_common_text_pink_gray));
                mIvComment.setImageResource(R.drawable.list_comment_icon);
                mTvComment.setTextColor(getResources().getColor(R.color.black_33));
                mIvShare.setImageResource(R.drawable.list_share);
                mIvCollect.setImageResource(R.drawable.joke_selector_article_collection);

                if (mVideoPlayer != null) {
                    mVideoPlayer.bottomContainer.setPadding(padding, 0, padding, 0);
                    mVideoPlayer.bottomContainer.getLayoutParams().height = SizeUtils.dp2px(50.0F);
                    mVideoPlayer.bottomContainer.requestLayout();
                }
                break;

            case MODE_FULLSCREEN:
                // 全屏模式
                mTvPublishComment.setTextColor(getResources().getColor(R.color.joke_detail_comment_text_color_fullscreen));
                mLlWriteCommentContainer.setBackgroundResource(R.color.transparent);
                mTvPublishComment.setBackgroundResource(R.drawable.joke_comment_pubilsh_comment_bg);
                mIvLike.setImageResource(R.drawable.joke_selector_detail_like_fullscreen);
                mTvLike.setTextColor(getResources().getColorStateList(R.drawable.joke_selector_common_text_pink_gray_fullscreen));
                mIvComment.setImageResource(R.drawable.detail_video_full_comment);
                mTvComment.setTextColor(getResources().getColor(R.color.joke_detail_comment_count_text_color_fullscreen));
                mIvShare.setImageResource(R.drawable.detail_video_full_share);
                mIvCollect.setImageResource(R.drawable.joke_selector_article_collection_fullscreen);

                if (mVideoPlayer != null) {
                    mVideoPlayer.bottomContainer.setPadding(padding, 0, padding, height);
                    mVideoPlayer.bottomContainer.getLayoutParams().height = SizeUtils.dp2px(50.0F) + height;
                    mVideoPlayer.bottomContainer.requestLayout();
                }
                break;
        }
    }

    /**
     * After picking photos, a new dialog is built with the picked photos and with the text,
     * articleId and replyTo of the dialog that started the pick. The field is set whenever
     * onSelectPhotoClick runs from a dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PICK_PHOTO) {
            final List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
            mLlWriteCommentContainer.post(new Runnable() {
                @Override
                public void run() {
                    showPublishDialog(photos, commentDialog.mEtComment.getText().toString(), commentDialog.articleId, commentDialog.replyTo);
                }
            });
        }
    }

    /**
     * Always builds a new dialog and replaces the field; the photos and text given here are
     * restored into it.
     */
    private void showPublishDialog(List<LocalMedia> photos, String comment, String articleId, String replyTo) {
        commentDialog = new PublishCommentDialog(getActivity(), articleId, replyTo);
        commentDialog.setSelectedPhotos(photos);
        commentDialog.setCommentText(comment);
        commentDialog.setListener(this);
        commentDialog.show();
    }

    /**
     * Keeps the photos and text from the previous dialog, if there was one, but opens the new
     * dialog with a null articleId and replyTo.
     */
    @OnClick(R2.id.tv_publish_comment)
    void onEditCommentClick() {
        List<LocalMedia> photos = null;
        String comment = null;
        if (commentDialog != null) {
            photos = commentDialog.selectedMedia;
            if (commentDialog.mEtComment != null) {
                comment = commentDialog.mEtComment.getText().toString();
            }
        }

        showPublishDialog(photos, comment, null, null);
    }

    /**
     * Hands the current article to the presenter.
     */
    @OnClick(R2.id.ll_bottom_like_container)
    void onLikeClick() {
        getPresenter().likeArticle(article);
    }

    /**
     * Same scroll as after a successful publish: the divider moves to the top of the scroll view.
     */
    @OnClick(R2.id.ll_bottom_comment_container)
    void onCommentClick() {
        scrollToComment();
    }

    @OnClick(R2.id.ll_bottom_collect_container)
    void onCollectClick() {
        getPresenter().collectArticle(article);
    }

    /**
     * Looks up TestService through the router by its simple class name; if none is registered the
     * click does nothing. The dialog reads the collected flag, and both favorite and
     * cancelFavorite call collectArticle with the current article.
     */
    @OnClick(R2.id.ll_bottom_share_container)
    void onShareClick() {
        ShareContent shareContent = MediaUtils.toShareInfo(article,false);
        TestService service = (TestService) Router.getInstance().getService(TestService.class.getSimpleName());
        if (service != null) {
            service.showdialog(shareContent, getActivity(), new ShareDialogListener() {
                @Override
                public boolean isFavorite() {
                    return article.collected;
                }

                @Override
                public void favorite() {
                    getPresenter().collectArticle(article);
                }

                @Override
                public void cancelFavorite() {
                    getPresenter().collectArticle(article);
                }

                @Override
                public void shareSuccessed() {
                    getPresenter().shareArticle(article);
                }
            });
        }
    }

    /**
     * Dismisses the dialog before opening the picker, and passes its current selection, or null
     * when there is no dialog.
     */
    @Override
    public void onSelectPhotoClick() {
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        PhotoPicker.pickPhotos(this, REQUEST_CODE_PICK_PHOTO, commentDialog != null ? commentDialog.selectedMedia : null);
    }

    /**
     * Publishes to the current article. On success the new comment is inserted at the top, the
     * empty view is hidden, the dialog is reset and dismissed, and the comment count goes up by
     * one. Subscribers of ArticleChangedEvent then receive the updated article.
     */
    @Override
    public void onPublishClick(String content, List<LocalMedia> photos, String replyTo, String replyId) {
        publishHelper.publishComment(getActivity(), article.getArticleId(), content, photos, replyId, replyTo, new PublishCommentHelper.OnPublishListener() {
            @Override
            public void onPublishCommentSuccess(JokeComment comment) {
                scrollToComment();
                ToastUtils.showShort("评论成功");
                commentList.add(0, comment);
                commentAdapter.notifyDataSetChanged();
                mLlEmptyComment.setVisibility(View.GONE);
                commentDialog.reset();
                commentDialog.dismiss();
                article.setCommentCount(article.getCommentCount() + 1);
                mTvComment.setText(String.valueOf(article.getCommentCount()));

                EventBus.getDefault().post(new ArticleChangedEvent(article));
            }

            @Override
            public void onPublishCommentFail(HttpError httpError) {
                ToastUtils.showShort("评论失败");
            }
        });
    }

    /**
     * Delivered on the main thread; it only logs the reply count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJokeCommentSuccessEvent(ReplyCommentEvent replyEvent) {
        LogUtils.a("回复数======" + replyEvent.getReplyCount());
    }

    @Override
    public void showCaneclDiggCommentSuccess() {

    }

    @Override
    public void showDiggCommentSuccess() {

    }

    @Override
    public void showCommentListFailed(HttpError httpError) {

    }

    /**
     * Uses EventBus's default thread mode. After a login, the pending dialog's comment is
     * submitted again through the dialog's own submit.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginEvent) {
        if (commentDialog != null) {
            commentDialog.submit();
        }
    }

    /**
     * Posted so the divider's top is read after layout; the scroll view then scrolls to put it at
     * the top.
     */
    public void scrollToComment() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, view_drvier.getTop());
            }
        });
    }
}
