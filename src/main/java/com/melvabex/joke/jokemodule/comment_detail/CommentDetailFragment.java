/*
 * Shows one comment with its photos, a paged list of its replies, and controls to like the comment
 * or its replies and to publish new replies. initData reads the article and comment ids, wires the
 * adapters and listeners, and asks the presenter for the comment. When it arrives,
 * showCommentDetailSuccess stores it, fills the header and requests reply page 0.
 * Pull-to-load-more then requests the next pages, 10 replies each. Publishing goes through
 * PublishCommentDialog and PublishCommentHelper, and reply-count changes are broadcast as
 * ReplyCommentEvent over EventBus. The fragment registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvabex.joke.base.baselibrary.image.ImageLoaderBuilder;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.utils.PhotoPicker;
import com.melvabex.joke.baselibrary.widget.gridview.GridDividerItemDecoration;
import com.melvabex.joke.componentservice.db.table.UserEntity;
import com.melvabex.joke.componentservice.event.LoginSuccessEvent;
import com.melvabex.joke.componentservice.http.HttpError;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoData;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoLauncher;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.componentservice.util.MediaUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.comment.PublishCommentDialog;
import com.melvabex.joke.jokemodule.comment.PublishCommentHelper;
import com.melvabex.joke.jokemodule.comment_detail.Adapter.GodCommentPhotoAdapter;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.util.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View side of CommentDetailContract; also listens to the publish dialog for photo picking and
 * publish clicks.
 */
public class CommentDetailFragment extends BaseMvpFragment implements PublishCommentDialog.OnPublishCommentDialogListener, CommentDetailContract.View {


    @BindView(R.id.sdv_comment_Avatar)
    MyLoadImageView sdvCommenterAvatar;
    @BindView(R.id.tv_commenterNickname)
    TextView tvCommenterNickname;
    @BindView(R.id.tv_digg)
    TextView tv_comment_digg_count;


    /**
     * Replies on screen, shared with CommentAdapter so that notifyDataSetChanged shows changes
     * made here. Fetched pages are appended at the end and newly published replies are inserted at
     * index 0.
     */
    private List<JokeComment> replyList;
    private CommentAdapter replyAdapter;

    /**
     * Media of the loaded comment, appended in bindCommentData and shown by photoAdapter.
     */
    private List<JokeMedia> photoList;
    private GodCommentPhotoAdapter photoAdapter;
    /**
     * Null until showCommentDetailSuccess; every like, load-more and publish path reads it.
     */
    private JokeComment comment;
    @BindView(R.id.rv_comment_photo)
    RecyclerView rv_comment_detail_photo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv_replyComment)
    RecyclerView rv_replyComment;
    @BindView(R.id.tv_replyCount)
    TextView tv_replyCount;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_look_original)
    TextView tv_look_original;

    @BindView(R.id.sv_commentdetail)
    NestedScrollView scrollView;

    @BindView(R.id.ll_emptyComment)
    LinearLayout mLlEmptyComment;

    @BindView(R.id.tv_digg_plus)
    TextView tvDiggPlus;

    @BindView(R.id.ll_diggComment)
    LinearLayout llDiggComment;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fl_root)
    FrameLayout fl_root;

    @BindView(R.id.tv_publishcomment)
    TextView mTvPublishComment;

    /**
     * Zero-based reply page last requested. Page 0 is requested from showCommentDetailSuccess,
     * each load-more pre-increments (0 then 1, 2, …), and a failed later page steps it back by
     * one.
     */
    private int pageIndex;
    /**
     * True when opened with "isFromInteract"; only then is the look-original link shown.
     */
    private boolean fromInteract;
    /**
     * Latest dialog instance, replaced on every showPublishDialog call; read to restore a draft,
     * to rebuild after photo picking and to resubmit after login.
     */
    private PublishCommentDialog publishDialog;
    private PublishCommentHelper publishHelper;


    /**
     * Matched in onActivityResult to recognise the photo picker's result.
     */
    private static final int PHOTO_REQUEST_CODE = 10001;

    @Override
    public void setPresenter(Object presenter) {
        // Any presenter that is not a CommentDetailContract.Presenter fails here with
        // ClassCastException.
        bindPresenter((CommentDetailContract.Presenter) presenter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_comment_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Registration is needed for onLoginSuccessEvent to be delivered; onDestroy undoes it.
        EventBus.getDefault().register(this);
        String commentId = bundle.getString("commentId");
        String articleId = bundle.getString("articleId");
        fromInteract = bundle.getBoolean("isFromInteract", false);
        publishHelper = new PublishCommentHelper();

        replyList = new ArrayList<>();
        photoList = new ArrayList<>();

        // Vertical scrolling is turned off so the reply list does not scroll by itself; the
        // enclosing NestedScrollView scrolls instead, and scrollView.scrollTo is what moves the
        // page after publishing.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_replyComment.setLayoutManager(linearLayoutManager);
        replyAdapter = new CommentAdapter(replyList, getContext());
        rv_replyComment.setAdapter(replyAdapter);

        // The comment field is still null at this point; the photo click handler below reads the
        // field at click time instead.
        photoAdapter = new GodCommentPhotoAdapter(comment, photoList, getContext());

        if (getPresenter() != null) {
            ((CommentDetailContract.Presenter) getPresenter()).start();
        }
        // The loading state stays until showCommentDetailSuccess calls showContent or the failure
        // path calls showError.
        showLoading();
        requestDetail(articleId, commentId);

        // Pre-increment advances pageIndex before the request, so after page 0 the first pull asks
        // for page 1 with page size 10.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ((CommentDetailContract.Presenter) getPresenter()).loadReplyCommnetList(comment.getBelongArticleId(),comment.getCommentId(),++pageIndex,10);
            }
        });
        photoAdapter.setOnClickPhotoListener(new GodCommentPhotoAdapter.OnClickPhotoListener() {
            @Override
            public void clickPhoto(JokeComment jokeComment, int position) {

                // Browse data is built from all of the comment's media, opening at the tapped
                // position.
                BrowsePhotoData photoData = MediaUtils.buildBrowseInfoFromMedia(comment, position);

                BrowsePhotoLauncher.launch(getContext(), photoData);

            }

        });
        replyAdapter.setOnClickReplyListener(new CommentAdapter.OnClickReplyListener() {
            @Override
            public void onClickReplyContent(JokeComment comment) {

                // Null media and text open an empty dialog targeting this reply, with its
                // first-level comment as the second id.
                showPublishDialog(null, null, comment.getCommentId(), comment.firstLevelCommentId);

            }

            @Override
            public void onDiggReply(JokeComment comment, ImageView iconView, TextView countView) {
                // Reply likes are optimistic: the flag, icon and count flip right after the
                // request is sent. For example, a liked reply with 5 likes shows 4 at once,
                // whatever the server answers.
                String userId = UserInfoManager.getInstance().getUserId();
                if (comment.liked) {
                    ((CommentDetailContract.Presenter) getPresenter()).cancelCommentDigg(comment.getBelongArticleId(), comment.commentId, userId);
                    comment.setLiked(false);
                    iconView.setSelected(false);
                    comment.setLikeCount(comment.likeCount - 1);
                    countView.setText(String.valueOf(comment.likeCount));
                    countView.setSelected(false);
                } else {
                    ((CommentDetailContract.Presenter) getPresenter()).diggComment(comment.getBelongArticleId(), comment.commentId, userId);
                    comment.setLiked(true);
                    iconView.setSelected(true);
                    comment.setLikeCount(comment.likeCount + 1);
                    countView.setText(String.valueOf(comment.likeCount));
                    countView.setSelected(true);

                }

            }

            @Override
            public void onClickReplyPhoto(List<JokeComment> modules, int position) {

                // The tapped reply's own media is browsed, and the same position is used both to
                // pick the reply and as the start index.
                BrowsePhotoData photoData = MediaUtils.buildBrowseInfoFromMedia(modules.get(position), position);
                LogUtils.a("转换后的条目" + photoData.getPosition() + "类型" + photoData.getBrowseMediaList().get(position).getType());
                BrowsePhotoLauncher.launch(getContext(), photoData);
            }

        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the comment's reply count, or before the comment has loaded the replies
                // held here.
                postReplyCountEvent();
                // The reply-count event is posted before finish so listeners see the latest count.
                getActivity().finish();
            }
        });

        llDiggComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = UserInfoManager.getInstance().getUserId();
                // Unlike reply diggs, the selection and count here change only in
                // showDiggCommentSuccess or showCaneclDiggCommentSuccess.
                if (comment.liked) {
                    ((CommentDetailContract.Presenter) getPresenter()).cancelCommentDigg(comment.getBelongArticleId(), comment.getCommentId(), userId);
                } else {
                    ((CommentDetailContract.Presenter) getPresenter()).diggComment(comment.getBelongArticleId(), comment.getCommentId(), userId);
                }


            }
        });
        tv_look_original.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the article using the id from the fragment's arguments, not the loaded
                // comment.
                JokeDetailActivity.start(getContext(), articleId, false);

            }
        });

    }

    /**
     * Does nothing when no presenter is bound, so the loading state then stays on screen.
     */
    private void requestDetail(String articleId, String commentId) {
        if (getPresenter() != null) {
            ((CommentDetailContract.Presenter) getPresenter()).loadCommentDetail(articleId, commentId);
        }

    }


    /**
     * Stores the presenter in the base class, where getPresenter reads it.
     */
    public void bindPresenter(CommentDetailContract.Presenter pDetailPresenter) {
        super.setPresenter(pDetailPresenter);
    }

    /**
     * Fills the header from the loaded comment and returns early while it is null. Nickname and
     * avatar are set only when the author has a non-empty nickname, and empty content hides the
     * text view.
     */
    private void bindCommentData() {

        if (comment == null) {
            return;
        }
        // Appends rather than replaces, so photoList grows with each call.
        photoList.addAll(comment.getMediaList());
        int replyCount = comment.replyCount;
        if (replyCount == 0) {
            tv_replyCount.setText("0" + "条回复");
        } else {
            tv_replyCount.setText(replyCount + "条回复");
        }


        UserEntity author = comment.getAuthor();
        if (author != null && (!TextUtils.isEmpty(author.getNickName()))) {
            tvCommenterNickname.setText(author.getNickName());
            ImageLoaderBuilder.with(getContext()).load(author.getHeadPic()).into(sdvCommenterAvatar).show();
        }

        if (!TextUtils.isEmpty(comment.getContent())) {
            tvContent.setText(comment.getContent());
        } else {
            tvContent.setVisibility(View.GONE);
        }


        // String concatenation turns the int count into text, e.g. 12 becomes "12".
        tv_comment_digg_count.setText("" + comment.getLikeCount());
        llDiggComment.setSelected(comment.liked);
        if (fromInteract) {
            tv_look_original.setVisibility(View.VISIBLE);
        } else {
            tv_look_original.setVisibility(View.GONE);
        }

        // Three columns with scrolling off in both directions, so the photo grid scrolls with the
        // page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        GridDividerItemDecoration divider = new GridDividerItemDecoration(
                getContext().getResources().getDimensionPixelOffset(R.dimen.published_comment_photo_space),
                getContext().getResources().getDrawable(R.drawable.divider_list_comment_multi_photo_6dp)
        );

        RecyclerViewUtils.setItemDecoration(rv_comment_detail_photo, divider);
        rv_comment_detail_photo.setLayoutManager(gridLayoutManager);
        rv_comment_detail_photo.setAdapter(photoAdapter);


    }

    /**
     * Appends a fetched page at the end and hides the empty-replies view.
     */
    private void addReplies(List<JokeComment> replies) {
        replyList.addAll(replies);
        replyAdapter.notifyDataSetChanged();
        mLlEmptyComment.setVisibility(View.GONE);
    }


    @Override
    public void showCommentDetailSuccess(JokeComment comment) {
        showContent();
        // Stored before bindCommentData, which reads the field rather than a parameter.
        this.comment = comment;
        replyAdapter.setParentComment(comment);
        bindCommentData();
        ((CommentDetailContract.Presenter) getPresenter()).loadReplyCommnetList(comment.getBelongArticleId(), comment.commentId, 0, 10);
    }

    @Override
    public void showCommentDetailFail() {
        showError();
        LogUtils.e("加载评论详情失败");
    }

    @Override
    public void showReplyCommnetListSuccess(List<JokeComment> comments) {
        // Load-more is finished first so the footer stops spinning on every result. An empty page
        // 0 shows the empty view, while an empty later page leaves the list unchanged.
        refreshLayout.finishLoadMore();
        if (CollectionUtils.isNotEmpty(comments)) {
            addReplies(comments);
            LogUtils.a("页数" + pageIndex);
            mLlEmptyComment.setVisibility(View.GONE);
        } else if (pageIndex == 0) {
            mLlEmptyComment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReplyCommentSuccess(JokeComment comment) {

        // Inserted at the top; unlike onPublishClick, this does not change the reply count or post
        // an event.
        replyList.add(0, comment);
        replyAdapter.notifyDataSetChanged();
        Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showReplyCommnetListFail() {
        LogUtils.e("加载回复列表失败");
        refreshLayout.finishLoadMore();
        // A failed later page keeps the loaded replies and is asked for again on the next pull.
        if (pageIndex > 0) {
            pageIndex--;
        } else {
            // A failed first page has no replies to keep, so the whole screen switches to its
            // error state.
            showError();
        }
    }

    @Override
    public void showDiggCommentSuccess() {
        // The guard keeps repeat successes from counting twice. For example, unliked with 7 likes
        // becomes liked with 8, and a second success leaves it at 8.
        if (!comment.liked) {
            comment.liked = true;
            comment.likeCount++;
        }
        tv_comment_digg_count.setText("" + comment.getLikeCount());
        llDiggComment.setSelected(true);
    }

    @Override
    public void showCaneclDiggCommentSuccess() {
        // Mirrors showDiggCommentSuccess: liked with 8 becomes unliked with 7 only once.
        if (comment.liked) {
            comment.liked = false;
            comment.likeCount--;
        }
        tv_comment_digg_count.setText("" + comment.getLikeCount());
        llDiggComment.setSelected(false);
    }

    @OnClick(R.id.tv_publishcomment)
    void onEditCommentClick() {
        // 上次评论内容
        List<LocalMedia> selectedList = null;
        String shortMessage = null;

        // 如果有上次的状态, 显示上次评论内容
        if (null != publishDialog) {
            selectedList = publishDialog.selectedMedia;
            if (null != publishDialog.mEtComment) {
                shortMessage = publishDialog.mEtComment.getText().toString();
            }
        }

        // The loaded comment's id is passed as both ids, so the new reply targets the top-level
        // comment.
        String id = comment.commentId;
        // 展示评论框
        showPublishDialog(selectedList, shortMessage, id, id);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PHOTO_REQUEST_CODE) {
            final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            // The dialog is rebuilt in a later message on the UI thread, reusing the text and both
            // ids from the dialog dismissed in onSelectPhotoClick.
            rv_replyComment.post(new Runnable() {
                @Override
                public void run() {
                    showPublishDialog(selectList, publishDialog.mEtComment.getText().toString(), publishDialog.articleId, publishDialog.replyTo);
                }
            });
        }
    }

    private void showPublishDialog(List<LocalMedia> selectList, String content, String articleId, String replyTo) {

        // A new dialog replaces the field on every call; the previous instance is not dismissed
        // here.
        publishDialog = new PublishCommentDialog(getActivity(), articleId, replyTo);
        publishDialog.setSelectedPhotos(selectList);
        publishDialog.setCommentText(content);
        publishDialog.setListener(this);
        publishDialog.show();

    }

    @Override
    public void onSelectPhotoClick() {
        if (publishDialog != null) {
            // The dialog is closed before the picker opens, and the reference is kept so
            // onActivityResult can read its text and ids.
            publishDialog.dismiss();
        }
        // The dialog's current selection is passed to the picker, or null if no dialog was ever
        // shown.
        PhotoPicker.pickPhotos(this, PHOTO_REQUEST_CODE, publishDialog == null ? null : publishDialog.selectedMedia);
    }

    @Override
    public void onPublishClick(String content, List<LocalMedia> selectedMedia, String targetId, String replyTocommentId) {

        // Publishes under the loaded comment's article; the dialog supplies the content, media and
        // both target ids.
        publishHelper.publishComment(getActivity(), comment.getBelongArticleId(), content, selectedMedia, replyTocommentId, targetId, new PublishCommentHelper.OnPublishListener() {
            @Override
            public void onPublishCommentSuccess(final JokeComment comment) {

                // Posted so the scroll runs after this callback returns and the list change has
                // been applied.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(0, fl_root.getTop());
                    }
                });
                ToastUtils.showShort("评论成功");
                replyList.add(0, comment);
                replyAdapter.notifyDataSetChanged();
                publishDialog.reset();
                publishDialog.dismiss();
                mLlEmptyComment.setVisibility(View.GONE);
                // The count is incremented locally and the event carries the new value, e.g. 3
                // replies become 4.
                CommentDetailFragment.this.comment.setReplyCount(CommentDetailFragment.this.comment.getReplyCount() + 1);
                tv_replyCount.setText(CommentDetailFragment.this.comment.getReplyCount() + "条回复");
                //发布一个条目事件
                EventBus.getDefault().post(new ReplyCommentEvent(CommentDetailFragment.this.comment.getReplyCount()));

            }

            @Override
            public void onPublishCommentFail(HttpError httpError) {
                // Only a toast is shown; the dialog stays as it is, so the draft is not lost.
                ToastUtils.showShort("评论失败");
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so no events reach a destroyed fragment.
        EventBus.getDefault().unregister(this);

    }

    public void postReplyCountEvent() {
        // Before the comment loads, the size of the loaded reply list is sent instead.
        EventBus.getDefault().post(new ReplyCommentEvent(comment == null ? replyList.size() : comment.getReplyCount()));

    }

    /**
     * Default EventBus delivery runs this on the posting thread. After a login it resubmits the
     * open dialog, if there is one.
     */
    @Subscribe
    public void onLoginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {
        if (publishDialog != null) {
            publishDialog.submit();
        }
    }


}
