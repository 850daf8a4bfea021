/*
 * Groups animations to play one after another. Its duration is the sum of its children's
 * durations, computed once in the constructor. copyRemovingFirst lets a caller step through the
 * sequence by building a new sequence from the remaining animations.
 */
package com.dorredor.android.sydarex.gamification.animation.impls;

import com.dorredor.android.sydarex.gamification.animation.enums.AnimationType;
import com.dorredor.android.sydarex.gamification.animation.interfaces.IAnimation;

import java.util.List;

public class SequenceAnimation implements IAnimation {
    private long duration;
    private List<IAnimation> animations;

    @Override
    public long getDuration() {
        return this.duration;
    }

    /**
     * Constructor.
     * @param animations Animations to play.
     */
    public SequenceAnimation(List<IAnimation> animations) {
        this.duration = 0;
        this.animations = animations;

        // Because the sum is taken here, later changes to the list don't change getDuration().
        for(IAnimation animation : animations){
            this.duration += animation.getDuration();
        }
    }

    @Override
    public AnimationType getAnimationType() {
        return AnimationType.SEQUENCE_ANIMATION;
    }

    public List<IAnimation> getAnimations() {
        return animations;
    }

    public SequenceAnimation copyRemovingFirst() {
        // subList is a view over the same list, not a copy; on an empty list, subList(1, 0) throws
        // IndexOutOfBoundsException.
        return new SequenceAnimation(animations.subList(1, animations.size()));
    }
}
