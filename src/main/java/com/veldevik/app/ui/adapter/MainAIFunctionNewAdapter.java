/*
 * Displays a home screen feed of sections, each drawn as one of five row kinds: a looping
 * video/image banner, a one-line strip, a two-row grid, an image card and a three-column function
 * grid. The constructor works out pixel sizes from the screen width once, reads the "214" A/B
 * config and registers a binder per item type. Each binder pulls views by id from its holder and
 * feeds that section's content list into a nested adapter or image loads. Child taps from any kind
 * are forwarded, with their section, to the one listener set through setClickListener. The host
 * calls pauseBanners, resumeBanners and releaseBanners to drive the banner's autoplay and video
 * player.
 */
package com.veldevik.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.veldevik.app.App;
import com.veldevik.app.R;
import com.veldevik.app.bean.http.BannerItem;
import com.veldevik.app.bean.http.MainFunctionContent;
import com.veldevik.app.bean.http.MainFunctionData;
import com.veldevik.app.bean.http.Special;
import com.veldevik.app.common.abtest.ABTestManager;
import com.veldevik.app.databinding.AdapteMainAiFunctionListBinding;
import com.veldevik.app.databinding.AdapteMainAiPlayBannerBinding;
import com.veldevik.app.databinding.AdapteMainAiPlayFunctionBinding;
import com.veldevik.app.databinding.AdapteMainAiPlayImageBinding;
import com.veldevik.app.databinding.AdapteMainAiPlayListBinding;
import com.veldevik.app.util.GlideUtils;
import com.veldevik.app.util.ScreenUtils;
import com.veldevik.app.util.Utils;
import com.veldevik.app.util.glide.GlideBuilder;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.List;

/**
 * Each item's getItemType picks its row: 1 banner, 2 single-line strip, 3 two-row grid, 4 image
 * card, 5 function grid.
 */
public class MainAIFunctionNewAdapter extends BaseMultiItemAdapter<MainFunctionData> {

    /**
     * One banner adapter is shared by the whole adapter and replaced whenever a banner is rebuilt,
     * so the lifecycle methods below reach only the most recently created one.
     */
    private MainFunctionBannerNewAdapter bannerAdapter;
    int r8 = ScreenUtils.dp2px(4);
    int cornerRadius = ScreenUtils.dp2px(20);
    int borderWidth = ScreenUtils.dp2px(2);
    /**
     * Width used to size the image cards: the full screen width, or 28dp less when the 214 config
     * turns on the special home card.
     */
    int contentWidth;
    int pageWidth;
    /**
     * Width of each tile in the strip and grid rows, always taken from the full screen width even
     * when contentWidth is reduced.
     */
    int singleWidth;

    /**
     * Rounded placeholder shown by every image load in this adapter until the real image arrives.
     */
    private RequestBuilder<Drawable> loadingThumb;
    OnClickFunctionChildItemListener onClickFunctionChildItemListener = null;
    Fragment fragment;
    /**
     * Null when no "214" config is returned; both null and a false flag send image cards down the
     * single-image path.
     */
    private ABTestManager.Version214 version214;
    /**
     * Holds the view pager of the last bound banner row, which pauseBanners and resumeBanners act
     * on.
     */
    BannerViewPager bannerViewPager;
    public MainAIFunctionNewAdapter(@NonNull List<? extends MainFunctionData> list, Fragment fragment) {
        super(list);
        this.fragment = fragment;
        // This local shadows the field, so the lines below read the raw screen width until the
        // field is assigned.
        int contentWidth = ScreenUtils.getScreenWidth();
        double pageWidth = contentWidth  * 0.34;
        this.pageWidth = (int) Math.round(pageWidth);
        this.singleWidth = (int) Math.round(pageWidth);
        this.contentWidth = contentWidth;
        // Built while cornerRadius still holds its 20dp start value, so the placeholder is rounded
        // at 20dp even though images later use 12dp.
        this.loadingThumb = GlideUtils.roundedRequest(App.instance, R.drawable.bg_ffffff_round8, cornerRadius);
        version214 = (ABTestManager.Version214)ABTestManager.INSTANCE.getVersionConfig("214");
        if(version214!=null){
          if(version214.getHomeCardSpecial()){
              // Narrows only the field; the local contentWidth stays the full screen width for
              // singleWidth below.
              this.contentWidth=contentWidth-ScreenUtils.dp2px(28);
          }
        }
        // Overwrites the 34% value set above. For a 1080px screen, 1080 × 0.28 = 302.4, rounded to
        // 302px.
        this.singleWidth = Math.round(contentWidth * 0.28f);
        r8 = ScreenUtils.dp2px(10);
        cornerRadius = ScreenUtils.dp2px(12);
        addItemType(1, new OnMultiItemAdapterListener<MainFunctionData, ItemBannerVH>() {
            @Override
            @NonNull
            public ItemBannerVH onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new ItemBannerVH(parent);
            }

            @Override
            public void onBind(@NonNull ItemBannerVH holder, int position, @Nullable MainFunctionData mainFunctionData) {
               bindBanner(holder,mainFunctionData);
            }
        }).addItemType(2, new OnMultiItemAdapterListener<MainFunctionData, ItemPlayListVH>() {

            @Override
            @NonNull
            public ItemPlayListVH onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new ItemPlayListVH(parent);
            }

            @Override
            public void onBind(@NonNull ItemPlayListVH holder, int position, @Nullable MainFunctionData data) {
                bindPlayList(holder,data);
            }
        }).addItemType(3, new OnMultiItemAdapterListener<MainFunctionData, ItemPlayFunctionVH>() {

            @Override
            @NonNull
            public ItemPlayFunctionVH onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new ItemPlayFunctionVH(parent);
            }

            @Override
            public void onBind(@NonNull ItemPlayFunctionVH holder, int position, @Nullable MainFunctionData data) {
                bindPlayFunction(holder,data);
            }
        }).addItemType(4, new OnMultiItemAdapterListener<MainFunctionData, ItemPlayImageVH>() {
            @Override
            @NonNull
            public ItemPlayImageVH onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new ItemPlayImageVH(parent);
            }

            @Override
            public void onBind(@NonNull ItemPlayImageVH holder, int position, @Nullable MainFunctionData data) {
                bindPlayImageItem(holder,data);
            }
        }).addItemType(5, new OnMultiItemAdapterListener<MainFunctionData, ItemAIFunctionVH>() {
            @Override
            @NonNull
            public ItemAIFunctionVH onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
                return new ItemAIFunctionVH(parent);
            }

            @Override
            public void onBind(@NonNull ItemAIFunctionVH holder, int position, @Nullable MainFunctionData data) {
                bindAIFunction(holder,data);
            }
        }).onItemViewType((position, items) -> items.get(position).getItemType());
    }

    /**
     * Binds an image card row. With the special-card flag on, it shows a card with a background
     * image and up to three template previews; otherwise it shows one image sized by the section's
     * ratio.
     */
    private void bindPlayImageItem(@NonNull ItemPlayImageVH holder, MainFunctionData data) {
        ImageView iv_playImage =  holder.getView(R.id.item_ai_image);
        ImageView iv_specialBg = holder.getView(R.id.iv_special_bg);
        CardView cardSpecial = holder.getView(R.id.card_special);
        ImageView iv_photo_1 = holder.getView(R.id.iv_photo_1);
        ImageView iv_photo_2 = holder.getView(R.id.iv_photo_2);
        ImageView iv_photo_3 = holder.getView(R.id.iv_photo_3);
        TextView tv_photo_1 = holder.getView(R.id.tv_photo_1);
        TextView tv_photo_2 = holder.getView(R.id.tv_photo_2);
        TextView tv_photo_3 = holder.getView(R.id.tv_photo_3);


        // The "all" entry is never shown on image cards, while the title and description hide when
        // empty.
        holder.setGone(R.id.item_ai_play_all_layout, true);
        holder.setGone(R.id.item_ai_play_title, TextUtils.isEmpty(data.title));
        holder.setGone(R.id.item_ai_play_all_layout, true);
        holder.setGone(R.id.item_ai_play_desc, TextUtils.isEmpty(data.desc));
        holder.setText(R.id.item_ai_play_title, data.title);
        holder.setText(R.id.item_ai_play_desc, data.desc);
        if(version214!=null){
           if(version214.getHomeCardSpecial()){
               // Special path: the plain image is hidden and the card shown, so a recycled holder
               // from the other path is switched over.
               holder.setGone(R.id.item_ai_image, true);
               holder.setGone(R.id.card_special,false);
               if(!Utils.isEmptyCollection(data.content)){
                   MainFunctionContent content = data.content.get(0);
                   // The section's proportion is width over height, falling back to 1.388 when it
                   // has none.
                   float measuredRatio = data.getProportionFloat(1.388f);
                   ConstraintLayout.LayoutParams cfp = (ConstraintLayout.LayoutParams) cardSpecial.getLayoutParams();
                   // For example, a 996px content width with ratio 1.388 gives 996 / 1.388 ≈
                   // 717.6, rounded to a 718px card height.
                   cfp.height=Math.round(contentWidth / measuredRatio);
                   if(TextUtils.isEmpty(data.title)){
                       // Without a title the card gets a 16dp top gap; with a title it sits right
                       // under it.
                       cfp.topMargin = ScreenUtils.dp2px(16);
                   }else{
                       cfp.topMargin = 0;
                   }
                   cfp.horizontalBias = 0;
                   cardSpecial.setLayoutParams(cfp);
                   GlideBuilder.getInstance().setModel(content.thumbimages)
                           .setTransformation(new CenterCrop())
                           .setThumbnail(loadingThumb)
                           .setCornerRadius(cornerRadius)
                           .into(iv_specialBg);

                    // Holders are recycled, so all three slots are emptied first; otherwise a
                    // section with fewer templates would still show the previous section's
                    // previews.
                    clearTemplateSlot(iv_photo_1, tv_photo_1);
                    clearTemplateSlot(iv_photo_2, tv_photo_2);
                    clearTemplateSlot(iv_photo_3, tv_photo_3);
                    Special bannerSpecial = content.getBannerSpecial();

                    if(bannerSpecial!=null){
                       List<BannerItem> template_list = bannerSpecial.getTemplate_list();
                       if(!Utils.isEmptyCollection(template_list)){
                           // Fill at most three template previews
                           for(int i=0;i<Math.min(template_list.size(),3);i++){
                               ImageView imageView=null;
                               TextView textView=null;
                               switch (i){
                                   case 0:
                                       imageView = iv_photo_1;
                                       textView = tv_photo_1;
                                       break;
                                   case 1:
                                       textView = tv_photo_2;
                                       imageView = iv_photo_2;
                                       break;
                                   case 2:
                                       textView = tv_photo_3;
                                       imageView = iv_photo_3;
                                       break;
                               }
                               GlideBuilder.getInstance().setModel(template_list.get(i).getThumbimage())
                                       .setTransformation(new CenterCrop())
                                       .setThumbnail(loadingThumb)
                                       .setCornerRadius(cornerRadius)
                                       .into(imageView);
                               textView.setText(template_list.get(i).getName());
                           }
                       }
                   }else{
                       // No special data: the card collapses to zero height and the slots stay
                       // cleared.
                       cardSpecial.getLayoutParams().height = 0;
                   }
               }else{
                   cardSpecial.getLayoutParams().height = 0;
                   // Empty content also cancels the background load so a recycled card does not
                   // keep an old image.
                   Glide.with(iv_specialBg).clear(iv_specialBg);
               }
           }else{
               holder.setGone(R.id.item_ai_image, false);
               holder.setGone(R.id.card_special,true);
               bindSingleImage(data,iv_playImage);

           }
        }else{
            // Without any 214 config the visibility of the image and the card is not touched here,
            // so the layout's own settings apply.
            bindSingleImage(data,iv_playImage);
        }


    }

    /**
     * Cancels any pending or shown image in the slot and blanks its label.
     */
    private void clearTemplateSlot(ImageView imageView, TextView textView) {
        Glide.with(imageView).clear(imageView);
        textView.setText("");
    }

    /**
     * Sizes the plain image from contentWidth and the section's ratio, defaulting to 2.45. For
     * example, 1080 / 2.45 ≈ 440.8 gives 441px; empty content collapses it to zero height.
     */
    private void bindSingleImage(MainFunctionData data, ImageView iv_playImage) {
        if(!Utils.isEmptyCollection(data.content)){
            MainFunctionContent content = data.content.get(0);
            float measuredRatio = data.getProportionFloat(2.45f);
            iv_playImage.getLayoutParams().height = Math.round(contentWidth / measuredRatio);
            GlideBuilder.getInstance().setModel(content.thumbimages)
                    .setTransformation(new CenterCrop())
                    .setThumbnail(loadingThumb)
                    .setCornerRadius(cornerRadius)
                    .into(iv_playImage);
        }else{
            iv_playImage.getLayoutParams().height = 0;
        }
    }

    /**
     * Each holder keeps its view binding; the binders in this adapter still look views up by id
     * through getView.
     */
    static class ItemAIFunctionVH extends QuickViewHolder {
        AdapteMainAiFunctionListBinding binding;
        public ItemAIFunctionVH(@NonNull AdapteMainAiFunctionListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Inflates without attaching, since the RecyclerView attaches the row view itself.
         */
        public ItemAIFunctionVH(@NonNull ViewGroup parent) {
            this(AdapteMainAiFunctionListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    static class ItemPlayFunctionVH extends QuickViewHolder {
        AdapteMainAiPlayFunctionBinding binding;
        public ItemPlayFunctionVH(@NonNull AdapteMainAiPlayFunctionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPlayFunctionVH(@NonNull ViewGroup parent) {
            this(AdapteMainAiPlayFunctionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
    static class ItemPlayListVH extends QuickViewHolder {
        AdapteMainAiPlayListBinding binding;
        public ItemPlayListVH(@NonNull AdapteMainAiPlayListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPlayListVH(@NonNull ViewGroup parent) {
            this(AdapteMainAiPlayListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    static class ItemPlayImageVH extends QuickViewHolder {
        AdapteMainAiPlayImageBinding binding;
        public ItemPlayImageVH(@NonNull AdapteMainAiPlayImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemPlayImageVH(@NonNull ViewGroup parent) {
            this(AdapteMainAiPlayImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    static class ItemBannerVH extends QuickViewHolder {
        AdapteMainAiPlayBannerBinding binding;
        public ItemBannerVH(@NonNull AdapteMainAiPlayBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemBannerVH(@NonNull ViewGroup parent) {
            this(AdapteMainAiPlayBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    /**
     * Binds the banner row. The first bind creates and configures the banner; later binds either
     * rebuild it when the item count changed or only refresh its pages.
     */
    private void bindBanner(@NonNull ItemBannerVH holder, MainFunctionData data) {
        bannerViewPager = holder.getView(R.id.banner_view);
        IndicatorView banner_indicator = holder.getView(R.id.banner_indicator);
         // A view pager without an adapter has not been set up yet, which is the first bind of
         // this holder.
         if(bannerViewPager.getAdapter()==null){
             bannerAdapter = new MainFunctionBannerNewAdapter(0,new MainFunctionBannerNewAdapter.BannerClickCallback(){

                @Override
                public void onBannerClick(MainFunctionContent item) {

                }
            });
            setupBanner(data,bannerViewPager,banner_indicator);
            // Starts the first page's video right away, since the page callback may not report the
            // initial page as selected.
            if(!data.content.isEmpty()){
                MainFunctionContent firstItem = data.content.get(0);
                if(!TextUtils.isEmpty(firstItem.videoUrl)){
                   if(bannerAdapter!=null){
                       bannerAdapter.selectPlaying(firstItem);
                   }
                }
            }
         }else {
             // Rebuild the banner when the item count changed, otherwise just refresh its data
             if(bannerViewPager.getAdapter().getItemCount() != data.content.size()){
                 // The old adapter's player is released before it is dropped, so it does not keep
                 // playing after the swap.
                 if(bannerViewPager.getAdapter() instanceof MainFunctionBannerNewAdapter){
                     ((MainFunctionBannerNewAdapter) bannerViewPager.getAdapter()).release();
                 }
                 bannerViewPager.setAdapter(null);
                 bannerAdapter = new MainFunctionBannerNewAdapter(0,new MainFunctionBannerNewAdapter.BannerClickCallback(){

                     @Override
                     public void onBannerClick(MainFunctionContent item) {

                     }
                 });
                 setupBanner(data,bannerViewPager,banner_indicator);
             }else{
                 // Same count: pages are refreshed in place and the existing callbacks stay
                 // registered.
                 bannerViewPager.refreshData(data.content);
             }
         }
    }

    /**
     * Configures the banner for looping autoplay with one page every 10000 ms and a hidden slider
     * indicator, then create hands it the items. The page callback and click listener capture this
     * data object, not later refreshed lists.
     */
    private void setupBanner(MainFunctionData data, BannerViewPager bannerView,IndicatorView indicatorView) {
        bannerView
                .setAdapter(bannerAdapter)
                .setAutoPlay(true)
                .setCanLoop(true)
                .setInterval(10000)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // On each selected page, only content with a video URL is asked to play;
                        // image pages leave the player as it is.
                        super.onPageSelected(position);
                        // The callback holds the data passed when the banner was set up. A refresh
                        // through refreshData with the same item count keeps that reference, so the bound
                        // check guards against positions past its end.
                        if (position < data.content.size()) {
                            MainFunctionContent content = data.content.get(position);
                            if (bannerAdapter != null) {
                                if(!TextUtils.isEmpty(content.videoUrl)){
                                    bannerAdapter.selectPlaying(content);
                                }
                            }
                        }
                    }

                })
                .setOnPageClickListener((itemView, position) -> handleChildClick(data,itemView, position))
                .setIndicatorVisibility(View.GONE)
                .setIndicatorView(indicatorView)
                .setIndicatorSliderGap(BannerUtils.dp2px(4f))
                .setIndicatorSliderWidth(BannerUtils.dp2px(4f), BannerUtils.dp2px(12f))
                .setIndicatorHeight(BannerUtils.dp2px(4f))
                .setIndicatorStyle(4)
                .setIndicatorSlideMode(3)
                .setIndicatorSliderColor(Color.parseColor("#33ffffff"),Color.parseColor("#FFFFFFFF"))
                .create(data.content);
        
    }

    /**
     * Binds the function grid. The layout manager and adapter are created once per holder and
     * reused, with each bind only submitting the new content list.
     */
    private void bindAIFunction(@NonNull ItemAIFunctionVH aiChildFuncVH, MainFunctionData data) {
        RecyclerView aiFuncRecycler = aiChildFuncVH.getView(R.id.item_ai_func_recycler);
        if (aiFuncRecycler.getLayoutManager() == null) {
            // Three columns laid out vertically, with vertical scrolling refused so the outer feed
            // handles vertical drags.
            aiFuncRecycler.setLayoutManager(new GridLayoutManager(aiFuncRecycler.getContext(), 3, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        HomeBigFunctionAdapter funcAdapter;
        if (aiFuncRecycler.getAdapter() == null) {
            funcAdapter = new HomeBigFunctionAdapter();
            aiFuncRecycler.setAdapter(funcAdapter);
            funcAdapter.submitList(data.content);
        } else {
            funcAdapter = (HomeBigFunctionAdapter) aiFuncRecycler.getAdapter();
            if (funcAdapter != null) {
                funcAdapter.submitList(data.content);
            }
        }
        if (funcAdapter != null) {
            // The listener is set again on every bind so it captures this bind's data; a reused
            // adapter would otherwise report clicks with a previous section.
            funcAdapter.setOnItemClickListener(new OnItemClickListener<MainFunctionContent>() {
                @Override
                public void onClick(@NonNull BaseQuickAdapter<MainFunctionContent, ?> adapter, @NonNull View view, int position) {
                    if (onClickFunctionChildItemListener != null) {
                        MainFunctionContent item = ((HomeBigFunctionAdapter) adapter).getItem(position);
                        onClickFunctionChildItemListener.onFunctionChildClick(data, item);
                    }
                }
            });
        }

    }


    /**
     * Binds the two-row grid. Unlike the function grid, it builds a new layout manager and adapter
     * on every bind.
     */
    private void bindPlayFunction(@NonNull ItemPlayFunctionVH aiChildFuncVH, MainFunctionData data) {
        aiChildFuncVH.setGone(R.id.item_ai_play_all_layout, false);
        aiChildFuncVH.setGone(R.id.item_ai_play_desc, TextUtils.isEmpty(data.desc));
        aiChildFuncVH.setText(R.id.item_ai_play_title, data.title);
        aiChildFuncVH.setText(R.id.item_ai_play_desc, data.desc);
        // The "new" badge shows only when show_tag is 2.
        aiChildFuncVH.setGone(R.id.iv_all_new,data.show_tag!=2);
        RecyclerView aiFuncRecycler = aiChildFuncVH.getView(R.id.item_ai_play_recycler);

        data.getProportionFloat();
        aiFuncRecycler.setLayoutManager(new GridLayoutManager(aiFuncRecycler.getContext(), 2, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Tiles are singleWidth wide and singleWidth / 0.681818 tall; for 302px that is 302 /
        // 0.681818 ≈ 442.9, rounded to 443px.
        AIFunctionChildAdapter funcAdapter = new AIFunctionChildAdapter(cornerRadius, singleWidth,Math.round(singleWidth / 0.681818f),data);
        aiFuncRecycler.setAdapter(funcAdapter);
        funcAdapter.setItemSize(cornerRadius, singleWidth,Math.round(singleWidth / 0.681818f));
        funcAdapter.submitList(data.content);
        funcAdapter.setOnItemClickListener(new OnItemClickListener<MainFunctionContent>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<MainFunctionContent, ?> adapter, @NonNull View view, int position) {
                if (onClickFunctionChildItemListener != null) {
                    MainFunctionContent item = ((AIFunctionChildAdapter) adapter).getItem(position);
                    onClickFunctionChildItemListener.onFunctionChildClick(data, item);
                }
            }
        });
    }

    /**
     * Binds the single-line horizontal strip, rebuilt on every bind like the two-row grid.
     */
    private void bindPlayList(@NonNull ItemPlayListVH aiChildFuncVH, MainFunctionData data) {
        aiChildFuncVH.setGone(R.id.item_ai_play_all_layout, false);
        aiChildFuncVH.setGone(R.id.item_ai_play_desc, TextUtils.isEmpty(data.desc));
        aiChildFuncVH.setText(R.id.item_ai_play_title, data.title);
        aiChildFuncVH.setText(R.id.item_ai_play_desc, data.desc);
        aiChildFuncVH.setGone(R.id.iv_all_new,data.show_tag!=2);
        RecyclerView aiFuncRecycler = aiChildFuncVH.getView(R.id.item_ai_play_recycler);

        data.getProportionFloat();
        // The strip's height equals one tile's height, so exactly one row of tiles fits.
        aiFuncRecycler.getLayoutParams().height = Math.round(singleWidth / 0.681818f);
        aiFuncRecycler.setLayoutManager(new LinearLayoutManager(aiFuncRecycler.getContext(), RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        AIFunctionSingleLineAdapter funcAdapter = new AIFunctionSingleLineAdapter(cornerRadius, singleWidth,Math.round(singleWidth / 0.681818f),data);
        aiFuncRecycler.setAdapter(funcAdapter);
        funcAdapter.setItemSize(cornerRadius, singleWidth,Math.round(singleWidth / 0.681818f));
        funcAdapter.submitList(data.content);
        funcAdapter.setOnItemClickListener(new OnItemClickListener<MainFunctionContent>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<MainFunctionContent, ?> adapter, @NonNull View view, int position) {
                if (onClickFunctionChildItemListener != null) {
                    MainFunctionContent item = ((AIFunctionSingleLineAdapter) adapter).getItem(position);
                    onClickFunctionChildItemListener.onFunctionChildClick(data, item);
                }
            }
        });
    }

    /**
     * Banner taps with a position inside the content list are forwarded to the listener together
     * with their section; other positions are ignored.
     */
    private void handleChildClick(MainFunctionData data,View view, int clickPos) {
        if (clickPos < data.content.size()) {
            MainFunctionContent mainFunctionContent = data.content.get(clickPos);
            if (onClickFunctionChildItemListener != null) {
                onClickFunctionChildItemListener.onFunctionChildClick(data, data.content.get(clickPos));
            }
        }
    }

    /**
     * Stops autoplay and pauses video on the last bound banner only; earlier banner adapters are
     * not reached.
     */
    public void pauseBanners() {
        if (bannerViewPager != null) {
            bannerViewPager.onPause();
        }
        if (bannerAdapter != null) {
            bannerAdapter.pausePlayer();
        }
    }

    /**
     * Releases the player of the current banner adapter; the field is kept, so the later lifecycle
     * calls still reach the released adapter.
     */
    public void releaseBanners() {
        if (bannerAdapter != null) {
            bannerAdapter.release();
        }
    }

    /**
     * Counterpart of pauseBanners, restarting autoplay and resuming the player on the same last
     * bound banner.
     */
    public void resumeBanners() {
        if (bannerViewPager != null) {
            bannerViewPager.onResume();
        }
        if (bannerAdapter != null) {
            bannerAdapter.resumePlayer();
        }
    }

    /**
     * The listener is read at click time, so it can be set or replaced after rows are bound; null
     * stops the forwarding.
     */
    public void setClickListener(OnClickFunctionChildItemListener onClickFunctionChildItemListener) {
        this.onClickFunctionChildItemListener = onClickFunctionChildItemListener;
    }

    /**
     * Receives the section that was tapped and the child content item within it.
     */
    public interface OnClickFunctionChildItemListener {
        void onFunctionChildClick(MainFunctionData mainFunctionData, MainFunctionContent mainFunctionContent);

    }
}
