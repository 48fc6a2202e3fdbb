#!/usr/bin/env python3
"""Counts the first commit's Java files that have a class file in target/classes: a file that a commit renamed
counts under its new name (a piece such as A.2.java is merged into A, not renamed)."""
import os, subprocess, sys
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
files = [p for p in subprocess.run(["git", "ls-tree", "-r", "--name-only", first], capture_output=True, text=True).stdout.split("\n")
         if p.startswith("src/main/java/") and p.endswith(".java")]
origin = {}
for line in subprocess.run(["git", "log", "--reverse", "-M30%", "--format=", "--name-status", "--diff-filter=R", first + "..HEAD"],
                           capture_output=True, text=True).stdout.splitlines():
    if line:
        old, new = line.split("\t")[1:]
        origin[new] = origin.pop(old, old)
renamed = {old: new for new, old in origin.items() if not old.endswith(".2.java")}
done = 0
for p in files:
    rel = renamed.get(p, p)[len("src/main/java/"):-len(".java")]
    if os.path.exists(os.path.join("target/classes", rel + ".class")):
        done += 1
print(f"{done} of {len(files)}")
