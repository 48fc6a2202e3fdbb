#!/usr/bin/env python3
"""Counts the first commit's Java files that have a class file in target/classes."""
import os, subprocess, sys
first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
files = [p for p in subprocess.run(["git", "ls-tree", "-r", "--name-only", first], capture_output=True, text=True).stdout.split("\n")
         if p.startswith("src/main/java/") and p.endswith(".java")]
done = 0
for p in files:
    rel = p[len("src/main/java/"):-len(".java")]
    if os.path.exists(os.path.join("target/classes", rel + ".class")):
        done += 1
print(f"{done} of {len(files)}")
