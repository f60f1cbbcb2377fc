package com.torlanix.brivanor.v3

import com.torlanix.brivanor.v2.BrivaNorFragmentV2

/** The member zone (version 3): the same page as version 2. */
class BrivaNorFragmentV3 : BrivaNorFragmentV2()
