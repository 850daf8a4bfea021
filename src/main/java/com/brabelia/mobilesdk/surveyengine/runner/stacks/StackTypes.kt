package com.brabelia.mobilesdk.surveyengine.runner.stacks

/** A state's id in states.json. */
typealias StateId = Int

/** A loop context as LoopManager.getLoopPath writes it. */
typealias LoopContext = String
