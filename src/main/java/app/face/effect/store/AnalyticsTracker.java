/*
 * Reports user-interface analytics events. Each method takes no arguments and passes one fixed
 * event-name string to EventReporter.instance.report, so a call site records an event just by
 * invoking the matching method on INSTANCE. The class keeps no state and does no counting,
 * filtering or deduplication here, so calling a method twice reports twice. Methods group by
 * screen: home, camera, photo picker, photo confirm, result, aged, childhood, gender, cartoon,
 * background cutout, preview and save, wallpaper preview and flow, scan, and the return popup.
 * Within each screen there are separate show, click and return events.
 */
package app.face.effect.store;

import app.sdk.core.boot.EventReporter;

public final class AnalyticsTracker {
    /**
     * The only instance the class creates; it has no fields, so nothing needs initializing before
     * its methods are used.
     */
    public static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    /**
     * The aged screen has one method per age option (50, 60, 70, 80) plus an original-image one;
     * the age is baked into the event string, so a new age option needs a new method and string.
     */
    public final void trackAged50Click() {
        EventReporter.instance.report("Z_aged_50_click");
    }

    /**
     * The literal string, not the method name, is what report receives; here the method says
     * Background while the string says backgroud, so search for the string itself when tracing
     * where an event comes from, and keep it exactly as written.
     */
    public final void trackBackgroundPreviewPageShow() {
        EventReporter.instance.report("Z_backgroud_preview_page_show");
    }

    /**
     * Show and click for the result-page ad video are separate events, so click counts can be set
     * against the matching trackResultPageAdVideoShow count.
     */
    public final void trackResultPageAdVideoClick() {
        EventReporter.instance.report("Z_result_page_ad_vedio_click");
    }

    public final void trackBackgroundPhotoPagePhotoClick() {
        EventReporter.instance.report("Z_backgroud_photo_page_photo_click");
    }

    /**
     * The wallpaper preview floating panel reports its show plus desktop, lock, lock-and-desktop
     * and cancel choices; each button calls its own method rather than passing the choice as a
     * parameter.
     */
    public final void trackWallpaperPreviewFloatingDesktopClick() {
        EventReporter.instance.report("Z_wallpaper_preview_floating_desktop_click");
    }

    public final void trackBackgroundPreviewUseClick() {
        EventReporter.instance.report("Z_backgroud_preview_use_click");
    }

    public final void trackHomeChildhoodClick() {
        EventReporter.instance.report("Z_home_childhood_click");
    }

    public final void trackCartoonMyselfClick() {
        EventReporter.instance.report("Z_cartoon_myself_click");
    }

    public final void trackWallpaperPreviewFloatingCancelClick() {
        EventReporter.instance.report("Z_wallpaper_preview_floating_cannel_click");
    }

    /**
     * The cutout quit popup has separate show, cancel and yes events; nothing here links them, so
     * pairing a show with its button press is left to the caller.
     */
    public final void trackBackgroundCutoutQuitPopupsCancelClick() {
        EventReporter.instance.report("Z_backgroud_cutout_quitpopups_cannel_click");
    }

    public final void trackAged60Click() {
        EventReporter.instance.report("Z_aged_60_click");
    }

    public final void trackPhotoPagePhotoClick() {
        EventReporter.instance.report("Z_photo_page_photo_click");
    }

    public final void trackBackgroundCutoutPhotoClick() {
        EventReporter.instance.report("Z_backgroud_cutout_photo_click");
    }

    /**
     * Camera page events cover show, return and the camera, photo, effect, light and lens buttons;
     * each press sends one event, with no throttling here.
     */
    public final void trackCameraPageCameraClick() {
        EventReporter.instance.report("Z_camera_page_camera_click");
    }

    public final void trackBackgroundSaveGoonClick() {
        EventReporter.instance.report("Z_backgroud_save_goon_click");
    }

    public final void trackBackgroundCutoutAddClick() {
        EventReporter.instance.report("Z_backgroud_cutout_add_click");
    }

    public final void trackScanPageShow() {
        EventReporter.instance.report("Z_scan_page_show");
    }

    public final void trackBackgroundCutoutTabClick() {
        EventReporter.instance.report("Z_backgroud_cutout_tab_click");
    }

    /**
     * Childhood options mirror the aged ones: 10, 20 and 30 plus an original image, each with its
     * own hard-coded event string.
     */
    public final void trackChildhood10Click() {
        EventReporter.instance.report("Z_childhood_10_click");
    }

    public final void trackBackgroundCutoutPageReturn() {
        EventReporter.instance.report("Z_backgroud_cutout_page_return");
    }

    /**
     * Gender has female and male clicks only; the choice lives in which method is called, not in
     * an argument.
     */
    public final void trackGenderFemaleClick() {
        EventReporter.instance.report("Z_gender_female_click");
    }

    public final void trackWallpaperPreviewUnlockClick() {
        EventReporter.instance.report("Z_wallpaper_preview_unlock_click");
    }

    public final void trackHomeCartoonClick() {
        EventReporter.instance.report("Z_home_cartoon_click");
    }

    public final void trackBackgroundFlowPhotoClick() {
        EventReporter.instance.report("Z_backgroud_flow_photo_click");
    }

    public final void trackBackgroundSaveFloatingCancelClick() {
        EventReporter.instance.report("Z_backgroud_save_floating_cannel_click");
    }

    public final void trackWallpaperPreviewPageShow() {
        EventReporter.instance.report("Z_wallpaper_preview_page_show");
    }

    public final void trackCameraPageEffectClick() {
        EventReporter.instance.report("Z_camera_page_effect_click");
    }

    public final void trackCameraPageLightClick() {
        EventReporter.instance.report("Z_camera_page_light_click");
    }

    public final void trackBackgroundPhotoPageShow() {
        EventReporter.instance.report("Z_backgroud_photo_page_show");
    }

    public final void trackBackgroundCutoutSaveClick() {
        EventReporter.instance.report("Z_backgroud_cutout_save_click");
    }

    /**
     * The camera agreement reports show, click and close as three events, so each way of leaving
     * it can be told apart.
     */
    public final void trackCameraAgreementClick() {
        EventReporter.instance.report("Z_camera_agreement_click");
    }

    public final void trackAged80Click() {
        EventReporter.instance.report("Z_aged_80_click");
    }

    public final void trackResultPageAdVideoShow() {
        EventReporter.instance.report("Z_result_page_ad_vedio_show");
    }

    public final void trackAged70Click() {
        EventReporter.instance.report("Z_aged_70_click");
    }

    /**
     * The return popup reports show, confirm and cancel; these strings name no screen, so the same
     * events are sent from whichever page calls them.
     */
    public final void trackReturnPopupShow() {
        EventReporter.instance.report("Z_return_popup_show");
    }

    public final void trackHomeAgedClick() {
        EventReporter.instance.report("Z_home_aged_click");
    }

    public final void trackWallpaperPreviewUseClick() {
        EventReporter.instance.report("Z_wallpaper_preview_use_click");
    }

    public final void trackWallpaperPreviewPageReturn() {
        EventReporter.instance.report("Z_wallpaper_preview_page_return");
    }

    public final void trackChildhood20Click() {
        EventReporter.instance.report("Z_childhood_20_click");
    }

    public final void trackReturnPopupCancel() {
        EventReporter.instance.report("Z_return_popup_cancel");
    }

    public final void trackBackgroundCutoutLoadingShow() {
        EventReporter.instance.report("Z_backgroud_cutout_loading_show");
    }

    public final void trackCameraPagePhotoClick() {
        EventReporter.instance.report("Z_camera_page_photo_click");
    }

    public final void trackReturnPopupConfirm() {
        EventReporter.instance.report("Z_return_popup_confirm");
    }

    public final void trackBackgroundCutoutCancelClick() {
        EventReporter.instance.report("Z_backgroud_cutout_cannel_click");
    }

    public final void trackPhotoPageShow() {
        EventReporter.instance.report("Z_photo_page_show");
    }

    public final void trackCameraAgreementShow() {
        EventReporter.instance.report("Z_camera_agreement_show");
    }

    public final void trackWallpaperFlowTabClick() {
        EventReporter.instance.report("Z_wallpaper_flow_tab_click");
    }

    /**
     * Home page clicks have one method per entry: banner, aged, childhood, cartoon and gender,
     * each with its own string.
     */
    public final void trackHomeBannerClick() {
        EventReporter.instance.report("Z_home_banner_click");
    }

    public final void trackBackgroundCutoutQuitPopupsYesClick() {
        EventReporter.instance.report("Z_backgroud_cutout_quitpopups_yes_click");
    }

    public final void trackWallpaperPreviewCutClick() {
        EventReporter.instance.report("Z_wallpaper_preview_cut_click");
    }

    public final void trackResultPageShow() {
        EventReporter.instance.report("Z_result_page_show");
    }

    public final void trackCameraPageReturn() {
        EventReporter.instance.report("Z_camera_page_return");
    }

    public final void trackBackgroundPreviewCutClick() {
        EventReporter.instance.report("Z_backgroud_preview_cut_click");
    }

    public final void trackWallpaperPreviewFloatingLockClick() {
        EventReporter.instance.report("Z_wallpaper_preview_floating_lock_click");
    }

    public final void trackBackgroundFlowTabClick() {
        EventReporter.instance.report("Z_backgroud_flow_tab_click");
    }

    /**
     * The photo confirm page reports show, confirm and return, so confirms against shows give how
     * many picked photos were accepted.
     */
    public final void trackPhotoConfirmPageConfirm() {
        EventReporter.instance.report("Z_photo_confirm_page_confirm");
    }

    public final void trackResultPageShareClick() {
        EventReporter.instance.report("Z_result_page_share_click");
    }

    public final void trackBackgroundSaveShareClick() {
        EventReporter.instance.report("Z_backgroud_save_share_click");
    }

    /**
     * The photo page reports my-photo, model and plain photo clicks separately, alongside its page
     * show and return.
     */
    public final void trackPhotoPageMyPhotoClick() {
        EventReporter.instance.report("Z_photo_page_myphoto_click");
    }

    public final void trackHomeGenderClick() {
        EventReporter.instance.report("Z_home_gender_click");
    }

    public final void trackWallpaperPreviewFloatingLockAndDesktopClick() {
        EventReporter.instance.report("Z_wallpaper_preview_floating_lockanddesktop_click");
    }

    public final void trackBackgroundCutoutWireframeClick() {
        EventReporter.instance.report("Z_backgroud_cutout_wireframe_click");
    }

    public final void trackBackgroundPhotoPageReturn() {
        EventReporter.instance.report("Z_backgroud_photo_page_return");
    }

    public final void trackBackgroundCutoutPageShow() {
        EventReporter.instance.report("Z_backgroud_cutout_page_show");
    }

    /**
     * Wallpaper flow has page show, tab and photo events; background flow, reported by the
     * Background methods with Flow in their names, has only tab and photo.
     */
    public final void trackWallpaperFlowPageShow() {
        EventReporter.instance.report("Z_wallpaper_flow_page_show");
    }

    public final void trackBackgroundSaveFloatingShow() {
        EventReporter.instance.report("Z_backgroud_save_floating_show");
    }

    public final void trackCameraPageLensClick() {
        EventReporter.instance.report("Z_camera_page_lens_click");
    }

    public final void trackCameraPageShow() {
        EventReporter.instance.report("Z_camera_page_show");
    }

    public final void trackWallpaperFlowPhotoClick() {
        EventReporter.instance.report("Z_wallpaper_flow_photo_click");
    }

    /**
     * The background save floating panel reports show, cancel, contacts and moments clicks; the
     * moments string has a capital M, and report receives it exactly as written.
     */
    public final void trackBackgroundSaveFloatingContactsClick() {
        EventReporter.instance.report("Z_backgroud_save_floating_contacts_click");
    }

    public final void trackBackgroundSavePageReturn() {
        EventReporter.instance.report("Z_backgroud_save_page_return");
    }

    public final void trackScanPageReturn() {
        EventReporter.instance.report("Z_scan_page_return");
    }

    public final void trackPhotoPageReturn() {
        EventReporter.instance.report("Z_photo_page_return");
    }

    public final void trackChildhoodOimageClick() {
        EventReporter.instance.report("Z_childhood_oimage_click");
    }

    public final void trackGenderMaleClick() {
        EventReporter.instance.report("Z_gender_male_click");
    }

    public final void trackBackgroundCutoutQuitPopupsShow() {
        EventReporter.instance.report("Z_backgroud_cutout_quitpopups_show");
    }

    public final void trackPhotoPageModelClick() {
        EventReporter.instance.report("Z_photo_page_model_click");
    }

    public final void trackAgedOimageClick() {
        EventReporter.instance.report("Z_aged_oimage_click");
    }

    public final void trackWallpaperPreviewFloatingShow() {
        EventReporter.instance.report("Z_wallpaper_preview_floating_show");
    }

    public final void trackPhotoConfirmPageReturn() {
        EventReporter.instance.report("Z_photo_confirm_page_return");
    }

    public final void trackPhotoConfirmPageShow() {
        EventReporter.instance.report("Z_photo_confirm_page_show");
    }

    public final void trackBackgroundSavePageShow() {
        EventReporter.instance.report("Z_backgroud_save_page_show");
    }

    public final void trackChildhood30Click() {
        EventReporter.instance.report("Z_childhood_30_click");
    }

    public final void trackResultPageSaveClick() {
        EventReporter.instance.report("Z_result_page_save_click");
    }

    public final void trackBackgroundSaveFloatingMomentsClick() {
        EventReporter.instance.report("Z_backgroud_save_floating_Moments_click");
    }

    public final void trackCameraAgreementClose() {
        EventReporter.instance.report("Z_camera_agreement_close");
    }

    /**
     * Background preview closes with this return event; its show, use and cut events appear
     * elsewhere in the class, since methods are not ordered by screen.
     */
    public final void trackBackgroundPreviewPageReturn() {
        EventReporter.instance.report("Z_backgroud_preview_page_return");
    }
}
