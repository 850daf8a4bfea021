function runcode_1__() { return Number(f('age').get()) >= 18; }
