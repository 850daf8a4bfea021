/*
 * Runs the per-frame game logic for a player cart and for items that fall on a time-keyed
 * schedule. initialise reads the player and the viewport bounds. startSpawning resets the sprite
 * list and installs the schedule. Each update moves the player, advances and collision-tests
 * falling items, reorders them for drawing and spawns those whose time slot has come. Tilt sets
 * the horizontal speed through onAccelerationChanged, and a drag suspends tilt movement until
 * onTouchDrop. Collisions and session start and end go to an optional, weakly held listener.
 */
package com.dorredor.android.sydarex.gamification.engine.impls;

import android.util.Size;

import com.dorredor.android.sydarex.gamification.common.GameConstants;
import com.dorredor.android.sydarex.gamification.common.GameControllerInterface;
import com.dorredor.android.sydarex.gamification.engine.interfaces.IGameLogicEngine;
import com.dorredor.android.sydarex.gamification.engine.interfaces.IGameLogicListener;
import com.dorredor.android.sydarex.gamification.model.enums.DropType;
import com.dorredor.android.sydarex.gamification.model.impls.GamePlayData;
import com.dorredor.android.sydarex.gamification.model.impls.Player;
import com.dorredor.android.sydarex.gamification.model.interfaces.IDroppable;
import com.dorredor.android.sydarex.gamification.model.interfaces.IPlayer;
import com.dorredor.android.sydarex.gamification.model.interfaces.ISprite;
import com.dorredor.android.sydarex.gamification.sensor.ITiltListener;
import com.dorredor.android.sydarex.gamification.util.Vector2D;
import com.dorredor.android.sydarex.gamification.view.interfaces.IMovementConstraintProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Game Engine / Controller
 */

public class GameLogicEngine implements IGameLogicEngine, ITiltListener {
    /**
     * True from the first updateOnTouch until onTouchDrop; while it is set, update skips
     * tilt-driven movement.
     */
    boolean isPlayerDragging = false;
    private IPlayer player;
    private GameControllerInterface mGameController;
    private ISprite backgroundSprite;
    /**
     * Held weakly so the engine does not keep the listener alive; currentListener returns null
     * once it is collected.
     */
    private WeakReference<IGameLogicListener> gameLogicListener;
    private float playersAllowedMinX;
    private float playersAllowedMaxX;
    /**
     * Horizontal speed per second derived from tilt; an acceleration of 2 gives -1000, which moves
     * the player left.
     */
    private float cartAcceleration;

    /**
     * Counts of items spawned, not caught, in the current session, split by type; startSpawning
     * resets them and stop reports them.
     */
    private int mDroppedOpportunityCount;
    private int mDroppedHazardCount;
    private ArrayList<ISprite> renderables = new ArrayList<ISprite>();
    /**
     * Maps a slot start time, measured from when spawning began, to the items to spawn then;
     * entries are removed once spawned, so the caller's map is consumed.
     */
    private HashMap<Long, List<IDroppable>> scheduledDroppables;
    private IMovementConstraintProvider constraintProvider;
    private boolean hasSpawningStared = false; // only start spawning elements upon this being true
    private Random randomIntGenerator = new Random();
    /**
     * Items whose collision animation has called back; drained at the start of the next update so
     * that renderables is never changed mid-iteration.
     */
    private List<IDroppable> spritesToBeRemoved = new ArrayList<>();
    /**
     * Elapsed game time when spawning began; it is refreshed every frame until the flag is set, so
     * it freezes at the last frame before the session.
     */
    private long spawningStartedAt = 0;

    public GameLogicEngine(GameControllerInterface controller, IMovementConstraintProvider _constraintProvider) {
        mGameController = controller;
        constraintProvider = _constraintProvider;
    }

    public void setGameLogicListener(IGameLogicListener listener) {
        gameLogicListener = new WeakReference<>(listener);
    }

    /** The listener, or null when none is set or it has been collected. */
    private IGameLogicListener currentListener() {
        return gameLogicListener != null ? gameLogicListener.get() : null;
    }

    @Override
    public ISprite getBackgroundRenderable() {
        return backgroundSprite;
    }

    @Override
    public void initialise() {
        GamePlayData data = mGameController.getGamePlayData();
        player = data.getPlayer();
        backgroundSprite = data.getBackgroundSprite();
        renderables.add(player);
        // Must run before update or updateOnTouch, since it sets the player. The bounds let the
        // player overhang each viewport edge by the given fraction of its width: width 200, view
        // width 1080 and both fractions 0.1 give a minimum of -20 and a maximum of 1080 + 20 - 200
        // = 900.
        playersAllowedMinX = 0 - (player.getSize().getWidth() * constraintProvider.getPlayersWorldCollisionLeftXInPercentage());
        playersAllowedMaxX = gamePlayViewSize().getWidth() + (player.getSize().getWidth() * constraintProvider.getPlayersWorldCollisionRightXInPercentage()) - player.getSize().getWidth();
    }

    @Override
    public List<ISprite> getSprites() {
        return renderables;
    }

    @Override
    public void update(long gameElapsedTime, long deltaInMillis) {
        // Until startSpawning, the start marker keeps moving forward so that schedule times count
        // from the session start.
        if (!hasSpawningStared)
            spawningStartedAt = gameElapsedTime;

        for (IDroppable droppable : spritesToBeRemoved)
            renderables.remove(droppable);

        spritesToBeRemoved.clear();
        // Frame delta in seconds, e.g. 16 ms gives 0.016.
        float delta = deltaInMillis / 1000f;
        if (!isPlayerDragging) {
            Vector2D playerVelocity = new Vector2D(cartAcceleration, 0);
            float nextXOffsetX = cartAcceleration * delta;

            float currY = player.getPosition().y;
            // The cast truncates, so 100.7 plus an offset of 3.5 gives 104.
            float nextX = (int) (player.getPosition().x + nextXOffsetX);
            // Out of range, the player is pinned to the nearest bound and stopped, so holding a
            // tilt against an edge does not push it further.
            if (nextX < playersAllowedMinX || nextX > playersAllowedMaxX) {
                if (nextX < playersAllowedMinX)
                    player.setPosition(new Vector2D(playersAllowedMinX, currY));
                else
                    player.setPosition(new Vector2D(playersAllowedMaxX, currY));

                player.setVelocity(new Vector2D(0, 0));
            } else {
                player.setPosition(new Vector2D(nextX, currY));
                player.setVelocity(playerVelocity);
            }
        }
        // changes are collected here and applied after iterating, to avoid ConcurrentModificationException
        ArrayList<IDroppable> test = new ArrayList<IDroppable>();
        ArrayList<IDroppable> objectsToBringUpFront = new ArrayList<IDroppable>();

        for (ISprite sprite : renderables) {
            if (sprite instanceof IDroppable) {
                IDroppable droppable = (IDroppable) sprite;
                float nextYOffsetY = droppable.getVelocity().y * delta;
                float nextY = droppable.getPosition().y + nextYOffsetY;

                // if outside viewport, remove from renderables
                if (nextY > gamePlayViewSize().getHeight() + droppable.getSize().getHeight()) {
                    test.add(droppable);
                    continue;
                }
                droppable.setPosition(new Vector2D(droppable.getPosition().x, nextY));

                //We kickoff falling animation based on whether droppable is still collidable
                if (droppable.isCollidable() && !droppable.isAnimating()) {
                    droppable.startDroppingAnimation();
                }

                // only do collision testing if droppable is still collidable (ie collision has not happened)
                if (droppable.isCollidable() && player instanceof Player) {
                    // After a hit, setCollidable(false) makes both this test and the animation
                    // start above skip the item on later frames. The item stays drawn until its
                    // collision animation calls back into spritesToBeRemoved.
                    if (droppable.hasCollided(player.getCollisionGlobalRect())) {
                        droppable.removeAllAnimations();
                        //At this point droppable has collided with player
                        // -> stop collision testing forever for it
                        droppable.setCollidable(false);
                        // inform listener about collision
                        IGameLogicListener listener = currentListener();
                        if (listener != null) {
                            listener.onPlayerDidCollideWithDropping(droppable);
                        }
                        player.onCollisionWithDropping(droppable, player::removeAllAnimations);
                        droppable.onCollisionWithPlayer(()->spritesToBeRemoved.add(droppable));

                        // now, an interesting thing happens:
                        // if this dropping items is below the player ~ meaning, it was behind the player
                        int playerIndex = renderables.indexOf(player);
                        int droppableIndex = renderables.indexOf(droppable);
                        if (playerIndex >= droppableIndex) {
                            // bring it to front!
                            objectsToBringUpFront.add(droppable);
                        }
                    }
                }
            }
        }

        // only keep swooping if not animating
        if (player instanceof Player && !player.isAnimating())
            player.runLilSwoopyAnimation(player::removeAllAnimations);

        //now, bring droppables to front
        for (IDroppable item : objectsToBringUpFront) {
            // Removing first makes the size equal to the index the item takes when appended, so
            // its z position matches its new last index.
            renderables.remove(item);
            item.setZPosition(renderables.size());
            renderables.add(item);
        }

        for (IDroppable droppableToRemove : test) {
            renderables.remove(droppableToRemove);
        }

        // Schedule times are measured from spawningStartedAt, not from game start.
        refreshRenderableForCurrentElapsedTime(gameElapsedTime - spawningStartedAt, scheduledDroppables);
    }


    private void refreshRenderableForCurrentElapsedTime(long systemElapsedTime, HashMap<Long, List<IDroppable>> droppableSchedule) {
        if (droppableSchedule != null) {
            // Rounds the elapsed time down to a multiple of TIME_MULTIPLE_OF; with a multiple of
            // 500, 1730 gives key 1500. Each key spawns once, because it is removed afterwards,
            // and only if some frame lands inside its window.
            long nearest500ms = systemElapsedTime - (systemElapsedTime % GameConstants.Configurations.TIME_MULTIPLE_OF);
            if (droppableSchedule.containsKey(nearest500ms)) {
                for (IDroppable item : droppableSchedule.get(nearest500ms)) {
                    Size size = item.getSize();
                    float spawnX = item.getSpawnX();
                    // Starts the item above the view by its own height plus a random extra of up
                    // to an eighth of the view height; nextInt needs a positive bound, so the view
                    // must be at least 8 tall.
                    float spawnY = -size.getHeight() - randomIntGenerator.nextInt((int) (gamePlayViewSize().getHeight() * 0.125f));

                    item.setPosition(new Vector2D(spawnX, spawnY));
                    // Speed is chosen so the item covers the distance to the viewport bottom in
                    // its travel time: view 1600, spawn y -150 and 2.5 s give 1750 / 2.5 = 700 per
                    // second.
                    item.setVelocity(new Vector2D(0, (gamePlayViewSize().getHeight() - spawnY) / item.getTimeToTravelScreenHeight()));
                    // New items go to index 0, behind everything, and every z position is then
                    // renumbered to equal its list index.
                    renderables.add(0, item);
                    for (int i = 0; i < renderables.size(); i++)
                        renderables.get(i).setZPosition(i);

                    // Every type other than Hazard counts as an opportunity.
                    if (item.getType() == DropType.Hazard)
                        mDroppedHazardCount++;
                    else
                        mDroppedOpportunityCount++;
                }
                droppableSchedule.remove(nearest500ms);
            }
        }
    }

    private Size gamePlayViewSize() {
        return constraintProvider.getViewPortSize();
    }

    @Override
    public void startSpawning(HashMap<Long, List<IDroppable>> droppableList) {
        // Clears items from any earlier session and re-adds the player, so the player is the only
        // sprite at the start.
        renderables.clear();
        mDroppedHazardCount = 0;
        mDroppedOpportunityCount = 0;
        if (!renderables.contains(player))
            renderables.add(player);
        // The map is kept by reference, and entries are removed from it as they spawn.
        this.scheduledDroppables = droppableList;
        hasSpawningStared = true;
        IGameLogicListener listener = currentListener();
        if (listener != null)
            listener.onGameSessionStarted();
    }

    @Override
    public void stop() {
        // Clearing the flag makes the next updates move spawningStartedAt again; the listener
        // receives the counts of spawned hazards and opportunities.
        hasSpawningStared = false;
        IGameLogicListener listener = currentListener();
        if (listener != null)
            listener.onGameSessionEnded(mDroppedHazardCount, mDroppedOpportunityCount);
    }

    @Override
    public void abandon() {
        // Ends the session like stop but sends no listener event.
        hasSpawningStared = false;
    }

    @Override
    public void updateOnTouch(float absXCoordinateToWorldSpace, float relYCoordinateToWorldSpace) {
        isPlayerDragging = true;
        float prevX = player.getPosition().x;
        float prevY = player.getPosition().y;
        float width = player.getSize().getWidth();

        // Centres the player under the touch x.
        float nextX = absXCoordinateToWorldSpace - width / 2;
        float xOffset = prevX - nextX;
        boolean shouldHalt = false;
        // Movement is refused if the new x reaches either bound, if the touch is at or above the
        // player's y, or if the jump exceeds half the width. With width 200 and prevX 400, a touch
        // at 560 is accepted (offset -60), but one at 720 is refused (offset -220).
        if (nextX >= playersAllowedMaxX || nextX <= playersAllowedMinX) {
            shouldHalt = true;
        } else if (relYCoordinateToWorldSpace <= prevY) {
            shouldHalt = true;
        } else if (xOffset > width / 2) {
            shouldHalt = true;
        } else if (xOffset < -width / 2) {
            shouldHalt = true;
        }

        if (!shouldHalt) {
            // Velocity still takes the tilt speed, though the position comes from the touch.
            Vector2D playerVelocity = new Vector2D(cartAcceleration, 0);
            player.setPosition(new Vector2D(nextX, prevY));
            player.setVelocity(playerVelocity);
        }
    }

    @Override
    public void onTouchDrop() {
        // Hands horizontal control back to tilt on the next update.
        isPlayerDragging = false;
    }

    @Override
    public void onAccelerationChanged(float acceleration) {
        cartAcceleration = -acceleration * 500;
    }

}
