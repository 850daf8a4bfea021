/*
 * Builds the game's sprites (falling offers and hazards, the player and the background), each
 * sized as a fraction of the target resolution's width. Bitmaps and the two finishing animations
 * are loaded on first use into static fields. Every later call reuses them, whatever Context that
 * call passes. Offer sprites are made in two steps: getDroppingOffer creates the sprite, then
 * setDroppableDimensionsAndRandomSpawnX gives it a size, a local collision rect and a random spawn
 * x, whereas hazards receive all of these in their constructor. Collision rects are fractions of
 * each sprite's size taken from GameConstants.
 */
package com.dorredor.android.sydarex.gamification.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;

import com.dorredor.android.sydarex.R;
import com.dorredor.android.sydarex.datalayer.offers.model.RawOffer;
import com.dorredor.android.sydarex.gamification.animation.impls.AlphaAnimation;
import com.dorredor.android.sydarex.gamification.animation.impls.SequenceAnimation;
import com.dorredor.android.sydarex.gamification.animation.impls.TextureAnimation;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimation;
import com.dorredor.android.sydarex.gamification.model.enums.DropType;
import com.dorredor.android.sydarex.gamification.model.impls.DroppingSprite;
import com.dorredor.android.sydarex.gamification.model.impls.Player;
import com.dorredor.android.sydarex.gamification.model.impls.Sprite;
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;
import com.dorredor.android.sydarex.gamification.model.interfaces.IPlayer;
import com.dorredor.android.sydarex.gamification.util.Utils;
import com.dorredor.android.sydarex.gamification.util.Vector2D;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class GameElementsGeneratorFactory {

    /**
     * Static caches shared by all calls; each is filled from the Context of the first call that
     * needs it and is never cleared here.
     */
    private static Bitmap offerDefaultBitmap;
    private static Bitmap bgBitmap;
    private static Bitmap playerBitmap;
    private static List<Bitmap> lilSwoopyBitmaps;
    private static List<Bitmap> playerCollidedWithHazardBitmaps;
    private static List<Bitmap> offerCaughtBitmaps;
    private static List<Bitmap> hazardWalkingBitmaps;
    private static List<Bitmap> hazardCollisionBitmaps;
    /**
     * Built once and handed to every sprite of that kind, so all offers share one caught-animation
     * object and all hazards share one collision-animation object.
     */
    private static SequenceAnimation offerCaughtAnimation;
    private static SequenceAnimation hazardPlayerCollisionAnimation;


    // Creates the dropping sprite for the given offer
    @NonNull
    static IDroppable getDroppingOffer(@NonNull Context context, @NonNull RawOffer offer, int dropSpeed) {
        // Assigning here is what caches the bitmap, since getOfferDefaultBitmap returns a freshly
        // loaded bitmap without storing it.
        offerDefaultBitmap = getOfferDefaultBitmap(context);

        // No size, collision rect or spawn x is passed here; setDroppableDimensionsAndRandomSpawnX
        // sets them afterwards.
        return new DroppingSprite(
                DropType.Opportunity,
                offer.getOfferId(),
                dropSpeed,
                offerDefaultBitmap,
                null,
                getOfferCaughtAnimation(context)
        );
    }

    // Set the following properties to IDroppable (DroppingSprite)
    //   Size, CollisionRect, SpawnX (x-coordinate on top of the screen to dropping from)
    static void setDroppableDimensionsAndRandomSpawnX(
            @NonNull Context context,
            @NonNull IDroppable droppable,
            @NonNull Size targetResolution) {

        final float resizingRatio = 0.3f; // 30 per cent of target width

        offerDefaultBitmap = getOfferDefaultBitmap(context);
        // Size
        final Size size = getDroppableSize(offerDefaultBitmap, resizingRatio, targetResolution.getWidth());

        // Collision rect
        final Rect collisionRect = new Rect(
                (int) (size.getWidth() * GameConstants.OFFER_COLLISION_RECT_PERCENTAGE[0]),
                (int) (size.getHeight() * GameConstants.OFFER_COLLISION_RECT_PERCENTAGE[1]),
                (int) (size.getWidth() * GameConstants.OFFER_COLLISION_RECT_PERCENTAGE[2]),
                (int) (size.getHeight() * GameConstants.OFFER_COLLISION_RECT_PERCENTAGE[3])
        );

        // Generate a random spawning point
        final int randomX = ThreadLocalRandom.current().nextInt(targetResolution.getWidth() - size.getWidth());

        // randomX lies in [0, width - sprite width), so the sprite starts fully on screen; nextInt
        // needs that bound to be positive. Example: width 1080 and a 200x100 bitmap give a size of
        // 324x162, so x falls in [0, 756). The cast below requires droppable to be a
        // DroppingSprite; any other IDroppable throws ClassCastException after the size and rect
        // have already been set.
        droppable.setSize(size);
        droppable.setCollisionLocalRect(collisionRect);
        ((DroppingSprite) droppable).setSpawnX(randomX);
    }

    @NonNull
    private static Bitmap getOfferDefaultBitmap(@NonNull Context context) {
        // Loads from the drawable when the cache is empty but does not store the result; callers
        // assign it to offerDefaultBitmap themselves.
        return offerDefaultBitmap == null
                ? Utils.getBitmapFromResource(context, R.drawable.ic_red_hat_final_default)
                : offerDefaultBitmap;
    }

    @NonNull
    static List<IDroppable> getDroppableHazardList(
            @NonNull Context context,
            @NonNull Size targetResolution,
            int numOfHazards,
            int dropSpeed) {

        // Capacity equals the hazard count: zero yields an empty list, and a negative count makes
        // the ArrayList constructor throw.
        final List<IDroppable> hazardList = new ArrayList<>(numOfHazards);

        final float resizingRatio = 0.4f; // 40% of target width
        // Also loaded in getHazardCollidingAnimation, so whichever of the two runs first fills the
        // cache.
        hazardCollisionBitmaps = hazardCollisionBitmaps == null
                ? Utils.getBitmapsFromAssetFolder(context, "gamification/anim_assets/hazard_person_walk")
                : hazardCollisionBitmaps;
        // the first frame
        Bitmap hazardDefaultBitmap = Utils.getBitmapFromResource(context, R.drawable.hazard_person_walk);
        // Sized from the single drawable frame, not from the asset frames; one Size and one Rect
        // object are shared by every hazard in the list.
        final Size size = getDroppableSize(hazardDefaultBitmap, resizingRatio,targetResolution.getWidth());

        final Rect collisionRect = new Rect(
                (int)(size.getWidth() * GameConstants.HAZARD_COLLISION_RECT_PERCENTAGE[0]),
                (int)(size.getHeight()* GameConstants.HAZARD_COLLISION_RECT_PERCENTAGE[1]),
                (int)(size.getWidth() * GameConstants.HAZARD_COLLISION_RECT_PERCENTAGE[2]),
                (int)(size.getHeight() * GameConstants.HAZARD_COLLISION_RECT_PERCENTAGE[3])
        );

        hazardWalkingBitmaps = hazardWalkingBitmaps == null
                ? Utils.getBitmapsFromAssetFolder(context, "gamification/anim_assets/hazard_person_walk")
                : hazardWalkingBitmaps;
        // A single TextureAnimation object is passed to every hazard created by this call.
        final TextureAnimation hazardAnimation = new TextureAnimation(hazardWalkingBitmaps, 2, 2, true);

        for (int i=0; i<numOfHazards; i++) {
            // Each hazard draws its own x in [0, width - hazard width). With ratio 0.4 and width
            // 1080 a hazard is 432 wide, so x falls in [0, 648).
            int randomX = ThreadLocalRandom.current().nextInt(targetResolution.getWidth() - size.getWidth());
            hazardList.add(new DroppingSprite(DropType.Hazard,
                    "hazard",
                    dropSpeed,
                    hazardDefaultBitmap,
                    randomX,
                    size,
                    collisionRect,
                    hazardAnimation,
                    getHazardCollidingAnimation(context))
            );
        }

        return hazardList;
    }

    @NonNull
    public static IPlayer getPlayer(@NonNull Size resolution, @NonNull Context context) {

        playerBitmap = playerBitmap == null
                ? Utils.getBitmapFromResource(context, R.drawable.lilswoopy_flap_down)
                : playerBitmap;
        playerCollidedWithHazardBitmaps = playerCollidedWithHazardBitmaps == null
                ? Utils.getBitmapsFromAssetFolder(context, "gamification/anim_assets/lilswoopy_hitting_player")
                : playerCollidedWithHazardBitmaps;
        lilSwoopyBitmaps = lilSwoopyBitmaps == null
                ? Utils.getBitmapsFromAssetFolder(context, "gamification/anim_assets/lilswoopy")
                : lilSwoopyBitmaps;
        // Width-to-height ratio that keeps the player's aspect; a 300x200 bitmap gives 1.5.
        final float bitmapWHRatio = (float) playerBitmap.getWidth() / playerBitmap.getHeight();

        final float ratioToCanvasWidth = 0.375f;
        // For a 1080x1920 target and a 300x200 bitmap: width 405, height 270, x 337.5 (centered,
        // truncated to 337 when built) and y 1650, so the sprite's bottom touches the screen's
        // bottom.
        final float width  = ratioToCanvasWidth * resolution.getWidth();
        final float height = width / bitmapWHRatio;
        final float xPos = (resolution.getWidth() - width) / 2;
        final float yPos = resolution.getHeight() - height; // Lowest possible position

        final TextureAnimation playerCollidedAnimation = new TextureAnimation(
                playerCollidedWithHazardBitmaps,
                8,
                6,
                true);
        final TextureAnimation lilSwoopyFlyingAnimation = new TextureAnimation(
                lilSwoopyBitmaps,
                6,
                1,
                true);

        // Computed from the unrounded float width and height, while the Size passed below is
        // truncated to int.
        final Rect collisionRect = new Rect(
                (int)(width * GameConstants.PLAYER_COLLISION_RECT_PERCENTAGE[0]),
                (int)(height * GameConstants.PLAYER_COLLISION_RECT_PERCENTAGE[1]),
                (int)(width * GameConstants.PLAYER_COLLISION_RECT_PERCENTAGE[2]),
                (int)(height * GameConstants.PLAYER_COLLISION_RECT_PERCENTAGE[3])
        );
        return new Player(
                playerBitmap,
                new Vector2D((int) xPos, (int) yPos),
                new Size((int) width, (int) height),
                collisionRect,
                null,
                playerCollidedAnimation,
                lilSwoopyFlyingAnimation
        );
    }

    @NonNull
    public static Sprite getBackground(@NonNull Size target, @NonNull Context context) {

        bgBitmap = bgBitmap == null
                ? Utils.getBitmapFromResource(context, R.drawable.sns_game_background)
                : bgBitmap;
        float bitmapWidth = bgBitmap.getWidth();
        float bitmapHeight = bgBitmap.getHeight();
        float canvasWidth = target.getWidth();
        // Scales the image to cover the target: it first fits the width, and if the resulting
        // height falls short it fits the height and widens instead. A 1000x2000 bitmap on
        // 1080x1920 gives 1080x2160; a 2000x1000 bitmap gives 3840x1920.
        float canvasHeight = target.getWidth() * bitmapHeight / bitmapWidth;
        if (canvasHeight < target.getHeight()) {
            canvasHeight = target.getHeight();
            canvasWidth = target.getHeight() * bitmapWidth / bitmapHeight;
        }

        // Negative offsets center the oversized image so that equal amounts are cropped on each
        // side. A 2160-tall image on 1920 gives y = -120; a 3840-wide image on 1080 gives x =
        // -1380.
        final float xPos = -(canvasWidth - target.getWidth()) / 2;
        final float yPos = -(canvasHeight - target.getHeight()) / 2;


        return new Sprite(bgBitmap,
                new Vector2D(xPos, yPos),
                new Size((int) canvasWidth, (int) canvasHeight));
    }

    // Get the droppable item size to fit the target size (target default view dimension)
    @NonNull
    private static Size getDroppableSize(@NonNull Bitmap bitmap, float ratioToViewWidth, int viewTargetWidth) {
        // Width is a fixed share of the view width, and height follows the bitmap's aspect: 0.3 of
        // 1080 is 324, and a 200x100 bitmap scales to 324x162, both truncated to int.
        float scaledWidth = ratioToViewWidth * viewTargetWidth;
        // Aspect ratio: height/width
        float bitmapForm = (float) bitmap.getHeight() / bitmap.getWidth();
        float scaledHeight = scaledWidth * bitmapForm;
        return new Size((int)scaledWidth, (int)scaledHeight);
    }

    @NonNull
    private static IAnimation getOfferCaughtAnimation(@NonNull Context context) {

        // Built only on the first call; later calls return the same object whatever context they
        // pass.
        if (offerCaughtAnimation == null) {
            offerCaughtBitmaps = offerCaughtBitmaps == null
                    ? Utils.getBitmapsFromAssetFolder(context, "gamification/anim_assets/offer_caught")
                    : offerCaughtBitmaps;
            final TextureAnimation caughtTextureAnim = new TextureAnimation(offerCaughtBitmaps, 50, 1, false);
            final AlphaAnimation alphaAnimation = new AlphaAnimation(255, 0, 200);

            // The list order puts the texture frames before the fade to transparent.
            offerCaughtAnimation = new SequenceAnimation(
                    new ArrayList<IAnimation>() {{
                        add(caughtTextureAnim);
                        add(alphaAnimation);
                    }}
            );
        }

        return offerCaughtAnimation;
    }


    @NonNull
    private static IAnimation getHazardCollidingAnimation(@NonNull Context context) {
        // Same once-only construction as the offer animation, using the shared hazard bitmap
        // cache.
        if (hazardPlayerCollisionAnimation == null) {
            hazardCollisionBitmaps = hazardCollisionBitmaps == null
                            ? Utils.getBitmapsFromAssetFolder(context, "gamification/anim_assets/hazard_person_walk")
                            : hazardCollisionBitmaps;
            final TextureAnimation hazardPlayerTextureAnim = new TextureAnimation(hazardCollisionBitmaps, 30, 6, false);

            // Gradually change the opacity from 255 to zero
            final AlphaAnimation alphaAnimation = new AlphaAnimation(255, 0, 200);

            hazardPlayerCollisionAnimation = new SequenceAnimation(
                    new ArrayList<IAnimation>(){{
                        add(hazardPlayerTextureAnim);
                        add(alphaAnimation);
                    }}
            );
        }
        return hazardPlayerCollisionAnimation;
    }
}
